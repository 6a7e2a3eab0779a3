/*
 * Stand-in for a shrunk lambda class whose instances the library shares, told apart by kind.
 * ScopeHolder keeps kind 13 and nothing here invokes it.
 */
package unnamed;

public final class SharedLambda {
    public final byte kind;

    public SharedLambda(byte kind) {
        this.kind = kind;
    }
}
