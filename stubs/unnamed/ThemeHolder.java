/*
 * Stand-in for MaterialTheme's values as ContentLambda kind 4 reads them from ThemeLocals: the
 * typography and its body text style.
 */
package unnamed;

public final class ThemeHolder {
    public final Fonts typography;

    public ThemeHolder(Fonts typography) {
        this.typography = typography;
    }

    public static final class Fonts {
        public final FontStyleSpec textStyle;

        public Fonts(FontStyleSpec textStyle) {
            this.textStyle = textStyle;
        }
    }
}
