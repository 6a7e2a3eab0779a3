/*
 * Stand-in for kotlinx.coroutines' catch operator under another shrunk name (kind 1): a failure of
 * the upstream goes to the step, which may emit in its place.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class TransformedFlow(upstream: Flow<Any?>, step: suspend (FlowCollector, Throwable) -> Unit, kind: Byte) :
    Flow<Any?> by upstream.catch({ step(this, it) })
