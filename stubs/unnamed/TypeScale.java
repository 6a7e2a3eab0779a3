/*
 * Stand-in for the app's typography as the editor's rows read it from TypeScales.local: a title
 * and a body style.
 */
package unnamed;

public final class TypeScale {
    public final TextStyleSpec titleStyle;
    public final TextStyleSpec bodyStyle;

    public TypeScale(TextStyleSpec titleStyle, TextStyleSpec bodyStyle) {
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
    }
}
