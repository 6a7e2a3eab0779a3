/*
 * Stand-in for the holder of Compose's TextOverflow under its shrunk name: S gives Ellipsis.
 */
package unnamed;

public final class y71 {
    private y71() {
    }

    public static int S(ComposeContext composer) {
        return 2;
    }
}
