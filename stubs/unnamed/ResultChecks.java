/*
 * Stand-in for Kotlin's Result.throwOnFailure as compiled state machines call it on resumption:
 * a failed result rethrows its exception.
 */
package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
