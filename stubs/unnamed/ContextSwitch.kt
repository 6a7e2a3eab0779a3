/*
 * Stand-in for kotlinx.coroutines' withContext(context, block) as compiled code calls it, with the
 * caller's continuation passed by hand; the block is a suspend lambda (receiver, continuation).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

object ContextSwitch {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext?, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>): Any? {
        val body = block as suspend CoroutineScope.() -> Any?
        val call: suspend () -> Any? = { kotlinx.coroutines.withContext(context ?: EmptyCoroutineContext, body) }
        return call.startCoroutineUninterceptedOrReturn(completion)
    }
}
