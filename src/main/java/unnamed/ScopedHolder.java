/*
 * A SessionKey for the given navigator that also owns a new DialogOptions store and uses
 * Objects2.EMPTY_BLOCK as its context.
 */
package unnamed;

public final class ScopedHolder extends SessionKey {
    public final DialogOptions store;
    public final ComposableBlock context;

    public ScopedHolder(DialogHostNavigator session) {
        super(session);
        ComposableBlock context = Objects2.EMPTY_BLOCK;
        DialogOptions store = new DialogOptions(7);
        this.store = store;
        this.context = context;
    }
}
