/*
 * Stand-in for the theme's composition local under a renamed holder (ContentLambda kind 4); a
 * composer reads a plain object as its own value, here the default theme.
 */
package unnamed;

public final class ThemeLocals {
    public static final ThemeHolder LOCAL = new ThemeHolder(new ThemeHolder.Fonts(new FontStyleSpec(14.0F)));

    private ThemeLocals() {
    }
}
