// Stand-in for Compose Material3's Text(): draws nothing, reports its text to the composer.
package unnamed;

public final class TextComposable {
    private TextComposable() {
    }

    public static void render(String text, Object modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, UiComposer composer, int changed, int changed1, int defaults) {
        composer.text(text);
    }
}
