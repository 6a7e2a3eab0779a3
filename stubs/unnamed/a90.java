/*
 * Stand-in for Compose's columnMeasurePolicy under its shrunk holder name; nothing is measured.
 */
package unnamed;

public final class a90 {
    private a90() {
    }

    public static c90 a(Object arrangement, Object alignment, ComposeContext composer, int changed) {
        return new c90();
    }
}
