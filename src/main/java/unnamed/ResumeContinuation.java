/*
 * Continuation that stores the resumed result, sets the top bit of label and re-enters
 * owner.execute with itself, so execute can read the result from this object.
 */
package unnamed;

public final class ResumeContinuation extends uj0 {
    public Object result;
    public TrackedState state;
    public int label;
    public final SuspendTarget owner;

    public ResumeContinuation(SuspendTarget owner, ContinuationFrame frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.execute(0L, null, this);
    }
}
