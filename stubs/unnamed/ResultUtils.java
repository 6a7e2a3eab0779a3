/*
 * Stand-in for Kotlin's Result.throwOnFailure as compiled state machines call it on resumption:
 * a failed result rethrows its exception; failure() makes the failure box it checks for.
 */
package unnamed;

import kotlin.ResultKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The failure box that compiled code passes for a failed result. */
    public static Object failure(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
