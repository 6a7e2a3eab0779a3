/*
 * Immutable pair that holds a ct2 in a and an rw1 in b.
 */
package unnamed;

public final class ImmutablePair {
    public final ct2 a;

    public final rw1 b;

    public ImmutablePair(ct2 a, rw1 b) {
        this.a = a;
        this.b = b;
    }
}
