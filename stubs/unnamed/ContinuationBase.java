/*
 * Stand-in for Kotlin's ContinuationImpl, the base of the frames the compiler writes for a
 * suspending function: resuming the frame calls resume(result), which re-enters the function.
 * It hands on to the real kotlin.coroutines.jvm.internal.ContinuationImpl, so the frames run under
 * kotlinx-coroutines like any compiled suspend function.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {

    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }

    /** Re-enters the suspended function with the result it was waiting for. */
    public abstract Object resume(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return resume(result);
    }
}
