/*
 * Stand-in for the composition local of the row spacing between a selection indicator and its
 * label (a composer reads a plain object as its own value).
 */
package unnamed;

public final class SpacingLocals {
    public static final Spacing LOCAL_SPACING = new Spacing(8.0F);

    private SpacingLocals() {
    }
}
