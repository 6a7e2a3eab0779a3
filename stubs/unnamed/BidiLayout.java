/*
 * Stand-in for Compose's LayoutHelper: the paragraphs of a platform Layout's text and their
 * java.text.Bidi analysis.
 */
package unnamed;

public final class BidiLayout {
    public final Object layout;

    public BidiLayout(android.text.Layout layout) {
        this.layout = layout;
    }

    private CharSequence text() {
        return ((android.text.Layout) layout).getText();
    }

    public int getParagraphForOffset(int offset, boolean upstream) {
        CharSequence text = text();
        int paragraph = 0;
        for (int i = 0; i < Math.min(upstream ? offset - 1 : offset, text.length()); i++) {
            if (text.charAt(i) == '\n') {
                paragraph++;
            }
        }
        return paragraph;
    }

    public int getParagraphStart(int paragraph) {
        CharSequence text = text();
        int start = 0;
        for (int i = 0; i < paragraph; i++) {
            start = text.toString().indexOf('\n', start) + 1;
        }
        return start;
    }

    public java.text.Bidi analyzeBidi(int paragraph) {
        String text = text().toString();
        int start = getParagraphStart(paragraph);
        int end = text.indexOf('\n', start);
        String chars = text.substring(start, end < 0 ? text.length() : end);
        return java.text.Bidi.requiresBidi(chars.toCharArray(), 0, chars.length())
                ? new java.text.Bidi(chars, java.text.Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT) : null;
    }
}
