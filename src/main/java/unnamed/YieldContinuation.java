/*
 * Continuation that, on resume, stores the result, sets label's sign bit, calls ya3.b with two
 * nulls and itself, and always returns COROUTINE_SUSPENDED.
 */
package unnamed;

public final class YieldContinuation extends uj0 {
    public Object result;
    public int label;

    public YieldContinuation(tj0 continuation) {
        super(continuation);
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ya3.b(null, null, this);
        return dl0.COROUTINE_SUSPENDED;
    }
}
