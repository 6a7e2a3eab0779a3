/*
 * Stand-in for a Compose modifier element that the shrinker kept as a constant (the indication of
 * a selectable row); nothing is drawn.
 */
package unnamed;

public final class ModifierElements {
    public static final Object ELEMENT = "indication";

    private ModifierElements() {
    }
}
