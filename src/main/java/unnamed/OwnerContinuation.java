/*
 * Resumes fetchMacAddress. It stores the resumed value, sets bit 31 of label, and calls
 * fetchMacAddress on the owner with a null first argument and itself as the continuation.
 */
package unnamed;

public final class OwnerContinuation extends Completion {

    public Object result;
    public int label;
    public final BringOwner owner;

    public OwnerContinuation(BringOwner owner, Completion $completion) {

        super($completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        this.result = $result;
        this.label |= 1 << 31;

        return owner.fetchMacAddress(null, this);
    }
}
