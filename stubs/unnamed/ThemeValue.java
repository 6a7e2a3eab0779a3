/*
 * Stand-in for the theme defaults value (colours and shapes) the appearance section reads; nothing
 * is drawn, so it holds nothing.
 */
package unnamed;

public final class ThemeValue {
}
