/*
 * Stand-in for a Compose semantics value under its shrunk name: d (ActionDispatcher case 25).
 */
package unnamed;

public final class of3 {
    public static of3 d = new of3();

    private of3() {
    }
}
