/*
 * Stand-in for kotlinx.coroutines' SharedFlow.collect (which never returns) under a shrunk holder
 * name, called with the continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation

object SharedValueFlow {
    @JvmStatic
    fun collectForever(flow: Flow, collector: FlowCollector, continuation: Continuation<Any?>): Any? =
        flow.collect(collector, continuation)
}
