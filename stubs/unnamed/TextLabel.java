/*
 * Stand-in for Compose material3 Text under another renamed holder (ContentLambda): the
 * 17-argument form of TextViews.text.
 */
package unnamed;

public final class TextLabel {
    private TextLabel() {
    }

    public static void render(String text, Object modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
            Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object style, ComposeContext composer, int changed, int changed1, int defaults) {
        TextViews.text(text, modifier, color, fontSize, fontStyle, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
