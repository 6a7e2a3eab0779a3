/*
 * Stand-in for Compose Material3's Typography as the selection lists read it: the body and label
 * text styles.
 */
package unnamed;

public final class Typography {
    public final TextStyle bodyStyle;
    public final TextStyle labelStyle;

    public Typography(TextStyle bodyStyle, TextStyle labelStyle) {
        this.bodyStyle = bodyStyle;
        this.labelStyle = labelStyle;
    }
}
