package unnamed

import android.util.Log
import kotlin.coroutines.Continuation

/**
 * The profile list's answer to a failed read of the configs table (RepositoryRefresh): the failure
 * is logged and the list shows no profiles.
 */
class RepositoryCheck(private val repository: Backend, private val database: ConfigDatabase, completion: Continuation<*>?) :
    suspend (FlowCollector, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector, error: Throwable) {
        Log.w("Backend", "profile list read failed", error)
        collector.emit(emptyList<SpaConfig>())
    }
}
