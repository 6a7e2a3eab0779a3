/*
 * Stand-in for kotlinx.coroutines' Flow.first() and kotlin.coroutines.intrinsics' intercepted()
 * under a shrunk holder name, called from a hand-compiled state machine with its continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object FlowFunctions {
    /** The first value of [flow], or COROUTINE_SUSPENDED when [continuation] gets it later. */
    @JvmStatic
    fun firstValue(flow: Flow<*>, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { flow.first() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()
}
