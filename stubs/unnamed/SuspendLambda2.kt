// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda: a hand-compiled coroutine body
// (invokeSuspend) that resumes itself and hands its final value to its completion.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda2(val arity: Int, val completion: Continuation2?) : Continuation2 {

    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(o: Any?): Any?

    abstract fun create(zh: Continuation2?, r: Any?): Continuation2

    override fun resumeWith(result: Result<Any?>) {
        val done = completion!!
        if (result.isFailure) {
            done.resumeWith(result)
            return
        }
        val next = try {
            invokeSuspend(result.getOrNull())
        } catch (e: Throwable) {
            done.resumeWith(Result.failure(e))
            return
        }
        if (next !== COROUTINE_SUSPENDED) {
            done.resumeWith(Result.success(next))
        }
    }
}
