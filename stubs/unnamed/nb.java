/*
 * Stand-in for the holder of Compose's platform locals under its shrunk name: b is LocalContext.
 */
package unnamed;

public final class nb {
    public static final CompositionLocal b = LocalContext.local;

    private nb() {
    }
}
