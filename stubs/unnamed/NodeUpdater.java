/*
 * Stand-in for Compose's Updater (the inlined ReusableComposeNode update block): it sets node
 * properties when they change. Nothing is laid out here, so it records nothing.
 */
package unnamed;

public final class NodeUpdater {
    /** WindowInsetsSides.Horizontal (left and right in both layout directions). */
    public static final int HORIZONTAL_SIDES = 15;

    private NodeUpdater() {
    }

    public static void set(Object setter, ComposeContext composer, Object value) {
    }

    public static void apply(ComposeContext composer) {
    }

    public static void applyPending(ComposeContext composer) {
    }

    public static void updateKeyHash(ComposeContext composer) {
    }
}
