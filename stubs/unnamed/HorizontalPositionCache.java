/*
 * Stand-in for Compose's HorizontalPositionCache: a character edge of a paragraph layout, the
 * primary horizontal for the text direction and the secondary one against it.
 */
package unnamed;

public final class HorizontalPositionCache {
    private final ParagraphLayout paragraph;

    public HorizontalPositionCache(ParagraphLayout paragraph) {
        this.paragraph = paragraph;
    }

    public float get(int offset, boolean upstream, boolean cache, boolean primary) {
        android.text.Layout layout = paragraph.layout;
        int clamped = Math.min(offset, layout.getText().length());
        return primary ? layout.getPrimaryHorizontal(clamped) : layout.getSecondaryHorizontal(clamped);
    }
}
