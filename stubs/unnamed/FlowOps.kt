/* Stand-in for kotlinx.coroutines' FlowCollector.emitAll, called with its continuation by hand. */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.emitAll

object FlowOps {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun emitAll(collector: FlowCollector, flow: Flow, continuation: Continuation<*>): Any? {
        val body: suspend () -> Unit = { collector.emitAll(flow) }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
