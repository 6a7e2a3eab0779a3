/*
 * Stand-in for kotlinx.coroutines' delay(millis) under a shrunk holder name, called with the
 * continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object Timing {
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { kotlinx.coroutines.delay(millis) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
