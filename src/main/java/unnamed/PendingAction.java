/*
 * Deferred reset: type 0 clears both halves of a pair, and any other type sets one toggle target
 * to false.
 */
package unnamed;

public final class PendingAction {
    public final byte type;
    public final Object payload;
    public PendingAction(final Owner owner, final Object payload, final byte type) {
        this.type = type;
        this.payload = payload;
    }
    
    public final void run() {
        // payload must match type, a PairHolder for 0 and a ToggleTarget otherwise, or the cast
        // throws.
        switch (this.type) {
            case 0: {
                final PairHolder c = (PairHolder)this.payload;
                c.first.setState(false);
                c.second.setValue(false);
                return;
            }
            default: {
                ((ToggleTarget)this.payload).setValue(false);
                return;
            }
        }
    }
}
