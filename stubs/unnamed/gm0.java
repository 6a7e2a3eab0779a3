/*
 * Stand-in for Compose's CubicBezierEasing under its shrunk name (ActionDispatcher case 24).
 */
package unnamed;

public class gm0 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public gm0(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
