/*
 * Stand-in for Compose's TextLayoutResult over a platform Layout: its input text, lines, word
 * boundaries (java.text.BreakIterator) and bidi direction per offset.
 */
package unnamed;

public final class LayoutResult {
    public final LayoutInput layoutInput;
    public final LayoutResult multiParagraph = this;
    private final android.text.Layout layout;

    public LayoutResult(String text, android.text.Layout layout) {
        this.layoutInput = new LayoutInput(text);
        this.layout = layout;
    }

    public int getLineForOffset(int offset) {
        return layout.getLineForOffset(offset);
    }

    /** The word around offset, packed with its start in the high 32 bits and its end in the low 32. */
    public long getWordBoundary(int offset) {
        String text = layoutInput.text.plainText;
        java.text.BreakIterator words = java.text.BreakIterator.getWordInstance();
        words.setText(text);
        int end = words.following(Math.max(0, Math.min(offset, text.length()) - 1));
        int start = words.preceding(end == java.text.BreakIterator.DONE ? text.length() : end);
        return TextRanges.packRange(Math.max(start, 0), end == java.text.BreakIterator.DONE ? text.length() : end);
    }

    public RunDirection getBidiRunDirection(int offset) {
        return layout.isRtlCharAt(offset) ? RunDirection.Rtl : RunDirection.Ltr;
    }

    public static final class LayoutInput {
        public final PlainText text;

        LayoutInput(String text) {
            this.text = new PlainText(text);
        }
    }

    public static final class PlainText {
        public final String plainText;

        PlainText(String plainText) {
            this.plainText = plainText;
        }
    }
}
