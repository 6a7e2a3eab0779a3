/*
 * Stand-in for Compose's rowMeasurePolicy(arrangement, alignment) under a shrunk holder name: the
 * policy keeps what it was made from; nothing is measured.
 */
package unnamed;

public final class RowPolicies {
    private RowPolicies() {
    }

    public static RowMeasurePolicy measurePolicy(Object arrangement, Object alignment, ComposeContext composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
