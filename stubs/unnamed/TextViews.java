/*
 * Stand-in for Compose material3 Text (the 17-argument form): it reports its text to the composer,
 * which keeps it; nothing is drawn.
 */
package unnamed;

public final class TextViews {
    private TextViews() {
    }

    public static void text(String text, Object modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
            Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object style, ComposeContext composer, int changed, int changed1, int defaults) {
        composer.text(text);
    }
}
