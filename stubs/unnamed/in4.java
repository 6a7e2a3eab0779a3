/*
 * Stand-in for Compose's Updater under its shrunk holder name: i sets a node property, h applies the
 * key hash; no node is kept, so they do nothing.
 */
package unnamed;

public final class in4 {
    private in4() {
    }

    public static void i(xa0 setter, ComposeContext composer, Object value) {
    }

    public static void h(ComposeContext composer) {
    }
}
