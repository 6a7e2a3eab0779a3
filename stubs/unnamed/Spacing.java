/*
 * Stand-in for a theme dimension read from a composition local: a length in dp.
 */
package unnamed;

public final class Spacing {
    public final float value;

    public Spacing(float value) {
        this.value = value;
    }
}
