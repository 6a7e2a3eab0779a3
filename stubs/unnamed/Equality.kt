/*
 * Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under a shrunk holder name.
 */
package unnamed

object Equality {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
