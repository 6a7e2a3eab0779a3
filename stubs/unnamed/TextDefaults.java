/*
 * Stand-in for Compose's TextAlign (its value: 3 is Center); nothing is drawn.
 */
package unnamed;

public final class TextDefaults {
    public final int value;

    public TextDefaults(int value) {
        this.value = value;
    }
}
