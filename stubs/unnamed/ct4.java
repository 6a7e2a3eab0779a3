/*
 * Stand-in for Compose helpers under a shrunk holder name: O materializes a modifier, W is
 * padding(horizontal, vertical), b is AnimatedContent; nothing is laid out or animated.
 */
package unnamed;

public final class ct4 {
    private ct4() {
    }

    public static up2 O(ComposeContext composer, up2 modifier) {
        return modifier;
    }

    public static up2 W(up2 modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }

    /** AnimatedContent(target, modifier, transitionSpec, alignment, label, contentKey): no content is passed, nothing to run. */
    public static void b(Object target, up2 modifier, kotlin.jvm.functions.Function1<Object, Object> transitionSpec, Object alignment, String label, Object contentKey, ComposeContext composer, int changed) {
    }
}
