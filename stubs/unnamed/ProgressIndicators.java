/*
 * Stand-in for Compose material3's progress indicators (circular and linear, indeterminate):
 * nothing is drawn.
 */
package unnamed;

public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    public static void circular(Modifier2 modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            ComposeContext composer, int changed, int defaults) {
    }

    public static void linear(float progress, int strokeCap, int defaults, long color, long trackColor, ComposeContext composer, Modifier2 modifier) {
    }
}
