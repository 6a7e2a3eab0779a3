/*
 * Stand-in for Compose's AnimatedVisibility in a column (its content runs while visible; nothing
 * animates) and the icon content of the editor's pick button (an icon: nothing is drawn).
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AnimatedVisibilities {
    public static final Object defaultContent = (Function2<Object, Object, Object>) (composer, changed) -> kotlin.Unit.INSTANCE;

    private AnimatedVisibilities() {
    }

    @SuppressWarnings("unchecked")
    public static void animatedVisibility(ColumnArea scope, boolean visible, Object modifier, Object enter, Object exit, Object label,
            Object content, ComposeContext composer, int changed) {
        if (visible) {
            ((Function3<Object, Object, Object, Object>) content).invoke(scope, composer, 0);
        }
    }
}
