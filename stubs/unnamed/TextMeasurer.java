/*
 * Stand-in for Compose's TextMeasurer: nothing is laid out here, so every text measures 0 by 0
 * (the size packed as width << 32 | height).
 */
package unnamed;

public final class TextMeasurer {
    public final FontResolver fontResolver;
    public final Density density;
    public final LayoutDirection direction;

    public TextMeasurer(FontResolver fontResolver, Density density, LayoutDirection direction) {
        this.fontResolver = fontResolver;
        this.density = density;
        this.direction = direction;
    }

    public long measure(String text, TextStyle style) {
        return 0L;
    }
}
