/*
 * Stand-in for Kotlin's SuspendLambda (kotlin.coroutines.jvm.internal) for state machines written
 * in Kotlin: the Java stand-in (SuspendLambda over Completion) cannot be their base, since Kotlin
 * does not take its resumeWith(Object) as the Continuation member. Same work: resumeWith runs
 * invokeSuspend (dispatching first when the coroutine's dispatcher asks for it) and hands the
 * outcome on to the completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

abstract class KtSuspendLambda(@JvmField val arity: Int, completion: Continuation<*>?) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { run(result) })
        } else {
            run(result)
        }
    }

    private fun run(result: Result<Any?>) {
        // invokeSuspend takes the result as compiled code passes it: the value, or a failure box.
        val raw = result.exceptionOrNull()?.let { ResultUtils.failure(it) } ?: result.getOrNull()
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(raw)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val next = completion
        if (next == null) {
            outcome.exceptionOrNull()?.let { throw IllegalStateException(it) }
            return
        }
        next.resumeWith(outcome)
    }
}
