/*
 * Continuation that, on resume, stores the result, sets the sign bit of label and calls
 * transform.a again with itself, returning whatever that call returns.
 */
package unnamed;

public final class SuspendingCall extends uj0 {
    public final ro0 transform;
    public Object extra;
    public Object result;
    public int label;

    public SuspendingCall(ro0 transform, tj0 continuation) {
        super(continuation);
        this.transform = transform;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.transform.a(null, this);
    }
}
