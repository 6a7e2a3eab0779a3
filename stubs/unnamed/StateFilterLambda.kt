/* Stand-in for DataStore's dropWhile step: the data state already emitted is not emitted again. */
package unnamed

import kotlinx.coroutines.flow.dropWhile

class StateFilterLambda(private val emitted: StoreState?, completion: Any?, kind: Int) : (Flow) -> Flow {
    override fun invoke(upstream: Flow): Flow = upstream.dropWhile { it is StoreData && it === emitted }
}
