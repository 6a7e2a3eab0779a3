/*
 * Stand-in for a shrunk holder of the CompositionLocal a of an o53 (ActionDispatcher case 11).
 */
package unnamed;

public final class p53 {
    public static tc0 a;

    private p53() {
    }
}
