/*
 * Stand-in for DataStore's DataStoreImpl as its data flow sees it: the scope whose context reads
 * run in, the holder of the in-memory state, the state read, and the count of active collectors.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ProbeInfo {
    val scope: Scope
    val stateHolder: StateHolder

    suspend fun readState(): StoreState

    fun incrementCollector()

    fun decrementCollector()

    interface Scope {
        fun context(): CoroutineContext
    }
}
