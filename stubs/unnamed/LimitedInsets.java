/*
 * Stand-in for Compose foundation's WindowInsets.only(sides): insets limited to some sides.
 */
package unnamed;

public final class LimitedInsets {
    public final UnionInsets insets;
    public final int sides;

    public LimitedInsets(UnionInsets insets, int sides) {
        this.insets = insets;
        this.sides = sides;
    }
}
