/*
 * Stands for kotlin.coroutines.jvm.internal.ContinuationImpl: a continuation frame of a compiled
 * suspend function. It is the real ContinuationImpl, so kotlinx resumes it; g keeps the completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class uj0 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements tj0 {
    public final Object g;

    @SuppressWarnings("unchecked")
    public uj0(tj0 completion) {
        super((Continuation<Object>) (Continuation<?>) completion);
        this.g = completion;
    }
}
