/*
 * Stand-in for a shrunk holder of a Compose-internal value g (ActionDispatcher case 22).
 */
package unnamed;

public final class n21 {
    public static Object g;

    private n21() {
    }
}
