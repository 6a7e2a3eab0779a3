/*
 * Stand-in for Kotlin's NoWhenBranchMatchedException thrower (an exhaustive when that matched
 * nothing).
 */
package unnamed;

public final class WhenErrors {
    private WhenErrors() {
    }

    public static void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
