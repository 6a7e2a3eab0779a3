/*
 * Stand-in for Compose's CompositionLocalMap read under its shrunk holder name: C(map, local) is
 * the local's value in the map; the stand-in map provides none (ActionDispatcher case 11).
 */
package unnamed;

public final class mb {
    private mb() {
    }

    public static Object C(h93 map, tc0 local) {
        return null;
    }
}
