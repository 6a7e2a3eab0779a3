/*
 * Holds a shared lambda and a scope on the background dispatcher, created and cancelled once when
 * the class initializes.
 */
package unnamed;

public abstract class ScopeHolder {
    public static final SharedLambda sharedHelper = new SharedLambda((byte) 13);
    public static final ScopeRef scope;

    static {
        // The scope is cancelled as soon as it is created.
        ScopeRef created = Scopes.create(DispatcherSet.background);
        Scopes.cancel(created, null);
        scope = created;
    }
}
