/*
 * Stand-in for Kotlin's ResultKt.throwOnFailure under a shrunk holder name: a failed step result
 * handed to a suspend body is rethrown (see Results).
 */
package unnamed

object AppUtils {
    @JvmStatic
    fun throwOnFailure(result: Any?) = Results.throwOnFailure(result)
}
