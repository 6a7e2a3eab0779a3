/*
 * Stand-in for Kotlin's when-exhaustiveness failure under its shrunk holder name.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class cw0 {
    private cw0() {
    }

    public static void m() {
        throw new NoWhenBranchMatchedException();
    }
}
