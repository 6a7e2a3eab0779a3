/*
 * Stand-in for a shrunk holder of an int constant a (ActionDispatcher case 11).
 */
package unnamed;

public final class yd {
    public static int a;

    private yd() {
    }
}
