/*
 * Stand-in for Compose's TextStyle under the name ContentLambda kind 4 reads from the theme: a
 * font size in sp; nothing is drawn.
 */
package unnamed;

public final class FontStyleSpec {
    public final float fontSize;

    public FontStyleSpec(float fontSize) {
        this.fontSize = fontSize;
    }
}
