/*
 * Stand-in for Compose's rowMeasurePolicy under its shrunk holder name; nothing is measured.
 */
package unnamed;

public final class fp3 {
    private fp3() {
    }

    public static gp3 a(Object arrangement, ow alignment, ComposeContext composer, int changed) {
        return new gp3();
    }
}
