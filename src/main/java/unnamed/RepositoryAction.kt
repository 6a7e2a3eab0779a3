package unnamed

import kotlin.coroutines.Continuation

/**
 * A knock history operation that KnockHistory.runOperation runs off the main thread (EventSink
 * kind 6); kind 5 purges the entries older than the retention setting, giving how many went.
 */
class RepositoryAction(private val repository: KnockHistory, completion: Continuation<*>?, private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.purge(repository.retention(), System.currentTimeMillis())
}
