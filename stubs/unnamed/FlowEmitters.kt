/*
 * Stand-in for kotlinx.coroutines' FlowCollector.emitAll(flow) as compiled code calls it, with the
 * caller's continuation passed by hand: the value, or COROUTINE_SUSPENDED.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

object FlowEmitters {
    @JvmStatic
    fun emitAll(collector: FlowCollector?, flow: Flow<Any?>, continuation: Continuation<Any?>): Any? =
        suspend { collector!!.emitAll(flow) }.startCoroutineUninterceptedOrReturn(continuation)
}
