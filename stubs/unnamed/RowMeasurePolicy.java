/*
 * Stand-in for Compose's row MeasurePolicy: it keeps the arrangement and alignment it was made
 * from; nothing is measured.
 */
package unnamed;

public final class RowMeasurePolicy {
    public final Object arrangement;
    public final Object alignment;

    public RowMeasurePolicy(Object arrangement, Object alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
