/*
 * Stand-in for a library composable (the shrinker named its class s41) that a restart lambda of
 * ComposeAction calls again with a group holder. It draws nothing.
 */
package unnamed;

public final class s41 {
    private s41() {
    }

    public static void i(t73 group, boolean flag, ai1 composer, int changed) {
    }
}
