// Stands for kotlin.ResultKt.throwOnFailure, a flow's first() and collectLatest(action) called from a
// compiled state machine.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

object CoroutineUtils {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
        val failure = result?.let { runCatching { it.javaClass.getDeclaredField("exception") }.getOrNull() }
        if (failure != null && result.javaClass.name == "kotlin.Result\$Failure") {
            failure.isAccessible = true
            throw failure.get(result) as Throwable
        }
    }

    /** The first value of [flow], or COROUTINE_SUSPENDED when [continuation] is resumed with it later. */
    @JvmStatic
    fun awaitFirst(flow: Flow<*>, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { flow.first() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** collectLatest(action) on [flow], or COROUTINE_SUSPENDED when [continuation] is resumed at its end. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun collectWith(flow: Flow<*>, action: Any, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { (flow as Flow<Any?>).collectLatest(action as suspend (Any?) -> Unit) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
