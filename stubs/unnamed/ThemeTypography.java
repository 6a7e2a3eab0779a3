/*
 * Stand-in for MaterialTheme.typography as the NFC-write screen reads it: a title and a body style.
 */
package unnamed;

public final class ThemeTypography {
    public static final ThemeTypography DEFAULT = new ThemeTypography(new TextAppearance("titleLarge"), new TextAppearance("bodyMedium"));

    public final TextAppearance titleStyle;
    public final TextAppearance bodyStyle;

    public ThemeTypography(TextAppearance titleStyle, TextAppearance bodyStyle) {
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
    }
}
