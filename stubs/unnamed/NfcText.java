/*
 * Stand-in for Compose material3 Text (the 17-argument form) under the NFC-write screen's holder
 * name: it reports its text to the composer; nothing is drawn.
 */
package unnamed;

public final class NfcText {
    private NfcText() {
    }

    public static void text(String text, Object modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
            Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object style, ComposeContext composer, int changed, int changed1, int defaults) {
        composer.text(text);
    }
}
