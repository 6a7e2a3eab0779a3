/*
 * Stand-in for Material3 holders under a shrunk name: U wraps a composable lambda (ComposeCallback),
 * d is Button: it offers its onClick under its label (its semantics' or its content's text) and runs
 * its content; bit 2 of defaults leaves enabled at its default, true.
 */
package unnamed;

public final class rm2 {
    private rm2() {
    }

    public static ComposeCallback U(int key, Object block, ComposeContext composer) {
        return new ComposeCallback(key, true, block);
    }

    public static void d(kotlin.jvm.functions.Function0<Object> onClick, up2 modifier, boolean enabled, to3 shape, Object colors, Object elevation, Object border,
            Object padding, Object content, ComposeContext composer, int changed, int defaults) {
        composer.clickable(modifier, content, (defaults & 4) != 0 || enabled, onClick);
    }
}
