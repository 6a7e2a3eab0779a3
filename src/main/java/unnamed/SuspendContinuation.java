/*
 * Continuation that saves the resumed result, sets the top bit of label and re-enters
 * StateUtils.suspendCall with null arguments and itself.
 */
package unnamed;

public final class SuspendContinuation extends uj0 {
    public Object result;
    public PendingWork work;
    public SuspendTarget owner;
    public int label;

    public SuspendContinuation(tj0 completion) {
        super(completion);
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return StateUtils.suspendCall(null, null, this);
    }
}
