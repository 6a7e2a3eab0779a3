/*
 * Stand-in for Compose layout helpers under a shrunk holder name: columnMeasurePolicy and
 * updateChangedFlags (RecomposeScopeImpl), which turns a caller's "changed" bits into the bits a
 * restarted call passes on.
 */
package unnamed;

public final class Layouts {
    private static final int CHANGED_LOW_BITS = 0x12492492;
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    private static final int CHANGED_MASK = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    private Layouts() {
    }

    public static ColumnMeasurePolicy columnMeasurePolicy(Object arrangement, Object alignment, ComposeContext composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }

    public static int changedFlags(int flags) {
        int lowBits = flags & CHANGED_LOW_BITS;
        int highBits = flags & CHANGED_HIGH_BITS;
        return (flags & CHANGED_MASK) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }
}
