/*
 * Stands for kotlin.jvm.internal.Intrinsics.areEqual (null-safe equals), renamed by the shrinker.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean equalsNullable(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
