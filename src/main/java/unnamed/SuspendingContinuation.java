/*
 * A resumption object that stores the value it is resumed with, sets the sign bit of state, and
 * calls owner.run again with itself so run can continue from the saved state.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public Object value;
    public int state;
    public final SuspendingTask owner;
    public StateValue result;


    public SuspendingContinuation(SuspendingTask owner, ContinuationBase c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}
