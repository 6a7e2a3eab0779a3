/*
 * Stand-in for the shrunk holder of Compose's semantics properties: a, their KProperty array
 * (ActionDispatcher cases 25 and 27).
 */
package unnamed;

public final class yx3 {
    public static vy1[] a = new vy1[4];

    private yx3() {
    }
}
