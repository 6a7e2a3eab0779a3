/*
 * Stand-in for Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal), the base of every
 * suspend-call state machine: resumeWith runs invokeSuspend and hands the outcome on to the
 * completion, as compiled Kotlin does. (Kotlin's own class is internal, and Kotlin subclasses could
 * not override its invokeSuspend.) A resumption arriving on a thread that the coroutine's
 * dispatcher does not own is dispatched to it first, as an intercepted continuation would be.
 * Written in Kotlin so that its resumeWith is the Continuation member for Kotlin subclasses too;
 * Java sees it as resumeWith(Object), taking the value or a failure box as compiled code passes it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

abstract class Completion(completion: Continuation<*>?) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    final override fun resumeWith(result: Result<Any?>) {
        val context = context
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { run(result) })
        } else {
            run(result)
        }
    }

    /** Resumes this continuation with value (CompletableDeferred.complete as some callers name it). */
    open fun complete(value: Any?): Boolean {
        resumeWith(Result.success(value))
        return true
    }

    private fun run(result: Result<Any?>) {
        var current = this
        // invokeSuspend takes the result as compiled code passes it: the value, or a failure box.
        var param: Any? = result.exceptionOrNull()?.let { ResultUtils.failure(it) } ?: result.getOrNull()
        while (true) {
            val next = current.completion
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) {
                    return
                }
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (next is Completion) {
                current = next
                param = outcome.exceptionOrNull()?.let { ResultUtils.failure(it) } ?: outcome.getOrNull()
            } else {
                if (next == null) {
                    // A root with no completion: a failure has nowhere to go.
                    outcome.exceptionOrNull()?.let { throw IllegalStateException(it) }
                    return
                }
                next.resumeWith(outcome)
                return
            }
        }
    }

    companion object {
        @JvmField
        val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
}
