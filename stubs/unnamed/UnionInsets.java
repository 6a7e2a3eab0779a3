/*
 * Stand-in for Compose foundation's WindowInsets.union: the larger of two insets on each side.
 */
package unnamed;

public final class UnionInsets {
    public final InsetsValue first;
    public final InsetsValue second;

    public UnionInsets(InsetsValue first, InsetsValue second) {
        this.first = first;
        this.second = second;
    }
}
