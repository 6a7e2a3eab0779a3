/*
 * Stand-in for kotlinx.coroutines' catch operator (kind 1): a failure of the upstream goes to the
 * step, which may emit in its place.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class ChainedFlow(upstream: Flow<Any?>, step: suspend (FlowCollector, Any?) -> Any?, kind: Int) :
    Flow<Any?> by upstream.catch({ step(this, it) })
