/*
 * Stand-in for Compose's rememberBoxMeasurePolicy(alignment, propagateMinConstraints): a policy
 * that keeps nothing, since nothing is measured.
 */
package unnamed;

public final class BoxLayouts {
    private BoxLayouts() {
    }

    public static LayoutPolicy rememberPolicy(UiConstants alignment, boolean propagateMinConstraints) {
        return new LayoutPolicy() {
        };
    }
}
