/*
 * Stand-in for Compose Material3's RadioButton(selected, onClick, enabled, colors): with no click
 * of its own (a row handles it) it offers nothing and draws nothing.
 */
package unnamed;

public final class SelectionIndicators {
    private SelectionIndicators() {
    }

    public static void indicator(boolean selected, Object onClick, boolean enabled, Object colors, ComposeContext composer, int changed) {
    }
}
