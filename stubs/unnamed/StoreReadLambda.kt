/* Stand-in for DataStore's read of its current state, run in the store's context. */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StoreReadLambda(private val store: ProbeInfo, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = store.readState()
}
