/*
 * Resumes handleOffsets on the owner with zero offsets and itself as the continuation, after
 * storing the resumed value and setting bit 31 of label. cursorX and cursorY live on this object
 * rather than being passed in.
 */
package unnamed;

public final class OwnerOffsetContinuation extends Completion {

    public long cursorX;
    public long cursorY;
    public Object result;
    public int label;
    public final Owner owner;

    public OwnerOffsetContinuation(Owner owner, Completion completion) {

        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        this.label |= 1 << 31;

        return owner.handleOffsets(0L, 0L, this);
    }
}
