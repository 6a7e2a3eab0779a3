/*
 * Stand-in for Compose's TextStyle: the font size in sp; nothing is drawn.
 */
package unnamed;

public final class TextStyle {
    public final float fontSize;

    public TextStyle(float fontSize) {
        this.fontSize = fontSize;
    }
}
