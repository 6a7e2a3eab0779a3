// Stands for kotlin.NoWhenBranchMatchedException's thrower in the Kotlin intrinsics.
package unnamed

object BranchErrors {
    @JvmStatic
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}
