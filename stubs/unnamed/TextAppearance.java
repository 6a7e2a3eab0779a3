/*
 * Stand-in for Compose's TextStyle as the NFC-write screen reads it from the typography: nothing is
 * drawn, so a style is only its name.
 */
package unnamed;

public final class TextAppearance {
    public final String name;

    public TextAppearance(String name) {
        this.name = name;
    }
}
