/*
 * Stands for kotlin.text.StringsKt.isBlank, renamed by the shrinker.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
