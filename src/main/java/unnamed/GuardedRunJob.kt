/*
 * Runs a RunAction through the owner's mutex at default priority and keeps the owner's flags and
 * signal consistent around it. The first run marks the owner running and starts a GuardedRunBlock
 * bound to the scope's job; a resume only checks the result. Every exit clears isRunning and
 * isPending and releases the signal, whether by success, cancellation or another failure. The
 * signal receives the cancellation only when one occurred.
 */
package unnamed

import java.util.concurrent.CancellationException

class GuardedRunJob(
    val owner: GuardHolder,
    val job: FallbackElement,
    val action: RunAction,
    val timeout: Long,
    completion: Continuation2
) : SuspendLambda(2, completion), Invocable2 {

    var started: Boolean = false

    var scopeValue: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation2, p1) as GuardedRunJob).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Continuation2, value: Any?): Continuation2 {
        val next = GuardedRunJob(owner, job, action, timeout, completion)
        next.scopeValue = value
        return next
    }

    override fun invokeSuspend(result: Any?): Any? {
        val owner = this.owner
        val signal = owner.signal
        val started = this.started
        var cancellation: CancellationException? = null
        val parentJob: JobHandle?
        if (started) {
            if (!started) {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            parentJob = null
        } else {
            ResultUtils.throwOnFailure(result)
            // The block is bound to the job taken from the context of the scope passed to invoke.
            parentJob = ContextUtils.requireJob((scopeValue as CoroutineScope).getCoroutineContext())
        }
        try {
            if (started) {
                ResultUtils.throwOnFailure(result)
            } else {
                owner.isRunning = true
                val mutex = owner.mutex
                val priority = Priority.Default
                val block = GuardedRunBlock(job, owner, action, timeout, parentJob, null)
                // started is set before mutex.run, so a resume after suspension skips the start
                // branch.
                this.started = true
                val outcome = mutex.run(priority, block, this)
                if (outcome === Completion.COROUTINE_SUSPENDED) {
                    return Completion.COROUTINE_SUSPENDED
                }
            }
            // markDone is reached only when the run finished without throwing, either directly or
            // on resume.
            signal.markDone()
        } catch (e: CancellationException) {
            // A cancellation is held so the signal can be released with it before it is rethrown;
            // other throwables release the signal with null.
            cancellation = e
        } catch (e: Throwable) {
            owner.isRunning = false
            signal.release(null)
            owner.isPending = false
            throw e
        }
        if (cancellation != null) {
            owner.isRunning = false
            signal.release(cancellation)
            owner.isPending = false
            throw cancellation
        }
        owner.isRunning = false
        signal.release(null)
        owner.isPending = false
        return UnitValue.INSTANCE
    }
}
