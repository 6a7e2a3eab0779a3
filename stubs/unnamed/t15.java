/*
 * Stand-in for a library composable (the shrinker named its class t15) that a restart lambda of
 * ComposeAction calls again with a modifier. It draws nothing.
 */
package unnamed;

public final class t15 {
    private t15() {
    }

    public static void N(int changed, int flag, ai1 composer, up2 modifier) {
    }
}
