/*
 * Stand-in for kotlinx.coroutines' coroutineScope(block) under a shrunk holder name, called with
 * the continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ScopeHelpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runScoped(block: Any, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { coroutineScope(block as suspend CoroutineScope.() -> Any?) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
