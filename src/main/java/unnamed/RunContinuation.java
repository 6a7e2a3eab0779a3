/*
 * A continuation frame for a suspending call on owner. It keeps the scope, the latest result and
 * the state label between suspensions, and each resume re-enters owner.run with this same frame.
 */
package unnamed;

public final class RunContinuation extends ContinuationImpl {
    public ScopeHandle scope;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public RunContinuation(SuspendOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
