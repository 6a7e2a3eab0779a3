/*
 * Stand-in for Kotlin's Intrinsics.areEqual under the shrunk holder name pv1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class pv1 {
    private pv1() {
    }

    public static boolean o(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
