/*
 * Stand-in for Compose's maybeCachedBoxMeasurePolicy under its shrunk holder name.
 */
package unnamed;

public final class uy {
    private uy() {
    }

    public static ym2 c(Object alignment, boolean propagateMinConstraints) {
        return new ym2();
    }
}
