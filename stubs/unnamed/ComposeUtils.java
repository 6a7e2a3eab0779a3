/*
 * Stand-in for Compose runtime helpers under a shrunk holder name: rememberComposableLambda (the
 * block wrapped as a composable lambda) and DisposableEffect(key1, key2) { } (the effect kept from
 * one composition to the next while its keys stay equal, disposed when they change or when its
 * composition no longer runs it; see DisposableEffects).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static ComposeCallback composableLambda(int key, Object block, ComposeContext composer) {
        return new ComposeCallback(key, true, block);
    }

    @SuppressWarnings("unchecked")
    public static void knockDetectorEffect(int changed, Function1<Object, Object> effect, ComposeContext composer, Object unused, Object key1, Object key2) {
        DisposableEffects.run(composer, "knockDetectorEffect", new Object[]{key1, key2}, effect);
    }
}
