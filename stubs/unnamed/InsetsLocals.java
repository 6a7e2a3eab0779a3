/*
 * Stand-in for Compose foundation's WindowInsetsHolder.current(): the system bars and display
 * cutout insets of the window.
 */
package unnamed;

public final class InsetsLocals {
    public final InsetsValue systemBars = new InsetsValue(android.view.WindowInsets.Type.systemBars());
    public final InsetsValue displayCutout = new InsetsValue(android.view.WindowInsets.Type.displayCutout());
    private static final InsetsLocals CURRENT = new InsetsLocals();

    public static InsetsLocals current(ComposeContext composer) {
        return CURRENT;
    }
}
