/*
 * Suspension state for MutationRunner.mutate; when invoked it stores the resume input, sets the
 * sign bit of label, and calls mutate again with itself.
 */
package unnamed;

public final class MutationContinuation extends Completion {
    public Object input;
    public int label;
    public final MutationRunner owner;

    public MutationContinuation(MutationRunner runner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.mutate(null, this);
    }
}
