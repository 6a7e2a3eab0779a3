/*
 * Stand-in for a shrunk holder of a CompositionLocal e (ActionDispatcher case 11).
 */
package unnamed;

public final class rc0 {
    public static tc0 e;

    private rc0() {
    }
}
