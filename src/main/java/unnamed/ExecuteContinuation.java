/*
 * Resumes a suspended delegate: it stores the result, sets the top bit of stateBits, and calls
 * execute again with itself as continuation.
 */
package unnamed;

public final class ExecuteContinuation extends BaseContinuation {
    public final SuspendingBlock delegate;
    public Object value;
    public int stateBits;

    public ExecuteContinuation(SuspendingBlock clickable, ContinuationHandle continuation) {
        super(continuation);
        this.delegate = clickable;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // OR keeps the other state bits.
        this.stateBits |= Integer.MIN_VALUE;
        return this.delegate.execute(null, this);
    }
}
