/*
 * Acts as a CoroutineScope for a view, using the supplied scope's context. Its observe body runs a
 * scoped block that shares the job reference with a cancel handler built from the request.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ViewJobHolder(val view: View, val binding: ViewCallbacks, val scope: CoroutineScope) : CoroutineScope {

    /**
     * This reference is handed to the scoped block that observe starts.
     */
    val job = AtomicReference<Any?>(null)

    fun observe(request: Request, continuation: BaseContinuation) {
        val frame: SuspendContinuation =
            if (continuation is SuspendContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                SuspendContinuation(this, continuation)
            }
        val result = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val onCancel = SwitchLambda(request, this, 3)
            val block = SwitchSuspendLambda(this, null, 2)
            // The label is set before the call, so a resume comes back through the label-1 branch.
            frame.label = 1
            if (CoroutineScopes.coroutineScope(SharedSuspendLambda(onCancel, this.job, block, null, 10), frame) === Completion.COROUTINE_SUSPENDED) {
                return
            }
        }
        // A direct return and a resume both end here, so observe has no normal completion and
        // leaves only by suspending or throwing.
        ErrorLog.unreachable()
    }

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
}
