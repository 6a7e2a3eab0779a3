/*
 * Stand-in for Kotlin's Intrinsics.areEqual and Material3 composables under the shrunk holder name
 * pv1: f DropdownMenu (its items run whether it is expanded or not, since no state is kept), g
 * AlertDialog (runs its title and text), h Card with onClick (offered under its semantics' label).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class pv1 {
    private pv1() {
    }

    public static boolean o(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void f(boolean expanded, kotlin.jvm.functions.Function0<Object> onDismissRequest, up2 modifier, Object offset, Object scrollState, Object properties,
            long containerColor, float tonalElevation, Object content, ComposeContext composer, int changed) {
        ComposeContext.runContent(content, composer);
    }

    public static void g(Object title, kotlin.jvm.functions.Function0<Object> onDismissRequest, up2 modifier, Object text, boolean flag, Object shape, Object colors,
            ComposeContext composer, int changed, int defaults) {
        ComposeContext.runContent(title, composer);
        ComposeContext.runContent(text, composer);
    }

    public static void h(kotlin.jvm.functions.Function0<Object> onClick, up2 modifier, boolean flag, Object shape, Object colors, Object elevation, Object content,
            ComposeContext composer, int changed) {
        composer.clickable(modifier, content, true, onClick);
    }
}
