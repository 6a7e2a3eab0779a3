/*
 * Stand-in for Compose's Arrangement under its shrunk holder name: a Start, c Top.
 */
package unnamed;

public final class zm {
    public static final Object a = new Object();
    public static final Object c = new Object();

    private zm() {
    }
}
