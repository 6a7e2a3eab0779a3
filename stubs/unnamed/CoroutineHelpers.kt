/*
 * Stand-in for kotlinx.coroutines' delay, awaitCancellation, isActive and ensureActive, the suspend
 * ones as compiled code calls them, with the continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

object CoroutineHelpers {
    private fun start(continuation: Continuation<Any?>, call: suspend () -> Any?): Any? = call.startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun delay(millis: Long, continuation: Continuation<Any?>): Any? = start(continuation) { kotlinx.coroutines.delay(millis) }

    @JvmStatic
    fun awaitCancellation(continuation: Continuation<Any?>): Any? = start(continuation) { kotlinx.coroutines.awaitCancellation() }

    @JvmStatic
    fun isActive(context: CoroutineContext): Boolean = context.isActive

    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}
