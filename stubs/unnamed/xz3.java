/*
 * Stand-in for Material3/Compose holders under a shrunk name: O and P are stringResource(id) and
 * stringResource(id, args); a is IconButton, labelled by its semantics or its icon's description.
 */
package unnamed;

public final class xz3 {
    private xz3() {
    }

    public static String O(int id, ComposeContext composer) {
        return composer.context.getString(id);
    }

    public static String P(int id, Object[] formatArgs, ComposeContext composer) {
        return composer.context.getString(id, formatArgs);
    }

    public static void a(kotlin.jvm.functions.Function0<Object> onClick, up2 modifier, boolean enabled, Object colors, Object interactionSource, Object content,
            ComposeContext composer, int changed, int defaults) {
        composer.clickable(modifier, content, (defaults & 4) != 0 || enabled, onClick);
    }
}
