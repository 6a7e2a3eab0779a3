/* Stand-in for DataStore's onStart step of its data flow: the store counts one more collector. */
package unnamed

import kotlinx.coroutines.flow.onStart

class StoreUpdatesLambda(private val store: ProbeInfo, completion: Any?, kind: Int) : (Flow) -> Flow {
    override fun invoke(upstream: Flow): Flow = upstream.onStart { store.incrementCollector() }
}
