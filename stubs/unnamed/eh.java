/*
 * Stand-in for Compose's Animatable (of a Float) under its shrunk name: the value, set at once (no
 * frames run here).
 */
package unnamed;

public final class eh {
    private float value;

    public eh(float value) {
        this.value = value;
    }

    public float a() {
        return value;
    }

    /** snapTo(value) */
    public void b(float value) {
        this.value = value;
    }
}
