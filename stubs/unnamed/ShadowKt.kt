/*
 * Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the holder name ScreenContentLambda
 * kind 26 gives it.
 */
package unnamed

object ShadowKt {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
