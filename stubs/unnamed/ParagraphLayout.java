/*
 * Stand-in for Compose's TextLayout over a platform Layout as the offset search reads it: the
 * layout and a line's end.
 */
package unnamed;

public final class ParagraphLayout {
    public final android.text.Layout layout;

    public ParagraphLayout(android.text.Layout layout) {
        this.layout = layout;
    }

    public int getLineEnd(int line) {
        return layout.getLineEnd(line);
    }
}
