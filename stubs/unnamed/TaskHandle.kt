/* Stand-in for a kotlinx.coroutines Job as compiled code calls it (cancel, join with the continuation passed by hand). */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

class TaskHandle(@JvmField val job: Job) {
    fun cancel(cause: CancellationException?) = job.cancel(cause)

    fun join(continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { job.join() }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}
