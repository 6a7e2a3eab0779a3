/*
 * Stand-in for the holder of the theme defaults (MaterialTheme's defaults object).
 */
package unnamed;

public final class ThemeDefaults {
    public static final ThemeValue DEFAULT = new ThemeValue();

    private ThemeDefaults() {
    }
}
