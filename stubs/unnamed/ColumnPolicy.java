/*
 * Stand-in for Compose's column MeasurePolicy as the editor's rows make it: the arrangement and
 * alignment it was made from; nothing is measured.
 */
package unnamed;

public final class ColumnPolicy {
    public final Object arrangement;
    public final Object alignment;

    public ColumnPolicy(Object arrangement, Object alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
