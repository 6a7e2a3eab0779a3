/*
 * Stand-in for Compose's Animatable(value) (a) and LaunchedEffect(key, block) (k) under the shrunk
 * holder ep4: the block is
 * launched once in the composer's effect scope (nothing is remembered, so every composition that
 * runs it launches it). N(c) is the shrunk holder's other member here, whether a character of a
 * header value must be percent-encoded (anything but an unreserved URI character).
 */
package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ep4 {
    private ep4() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void k(kotlin.jvm.functions.Function2<Object, Object, Object> block, ComposeContext composer, Object key) {
        BuildersKt.launch(composer.effectScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) block);
    }

    public static eh a(float value) {
        return new eh(value);
    }

    public static boolean N(char c) {
        return !((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0);
    }
}
