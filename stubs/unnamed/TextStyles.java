/*
 * Stand-in for the app's Material typography holder as the settings sections read it: named text
 * styles. Nothing is drawn, so a style is only its name.
 */
package unnamed;

public final class TextStyles {
    public final String categoryTitle;

    public TextStyles(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }
}
