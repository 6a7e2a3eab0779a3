/*
 * Stand-in for Compose's columnMeasurePolicy(arrangement, alignment) under the editor rows' holder
 * name.
 */
package unnamed;

public final class ColumnLayouts {
    private ColumnLayouts() {
    }

    public static ColumnPolicy columnPolicy(Arrangements arrangement, UiConstants alignment, ComposeContext composer, int changed) {
        return new ColumnPolicy(arrangement, alignment);
    }
}
