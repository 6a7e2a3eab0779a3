/*
 * Stand-in for the CompositionLocal that provides the app's text styles (LocalTextStyles).
 */
package unnamed;

public final class TextStyleLocals {
    public static final CompositionLocal CURRENT = new CompositionLocal(composer -> new TextStyles("categoryTitle"));

    private TextStyleLocals() {
    }
}
