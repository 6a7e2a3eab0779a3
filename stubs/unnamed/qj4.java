/*
 * Stand-in for Material3's Text under its shrunk holder name: b shows its text.
 */
package unnamed;

public final class qj4 {
    private qj4() {
    }

    public static void b(String text, up2 modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object decoration,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, ok4 style, ComposeContext composer, int changed,
            int changed1, int defaults) {
        composer.text(text);
    }
}
