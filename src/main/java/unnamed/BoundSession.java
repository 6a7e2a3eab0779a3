/*
 * A session built from an owner and a handler, adding nothing to SessionBase.
 */
package unnamed;

public final class BoundSession extends SessionBase {
    public BoundSession(SessionOwner owner, SessionHandler handler) {
        super(owner, handler);
    }
}
