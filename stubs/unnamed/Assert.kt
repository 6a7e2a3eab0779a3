/* Stand-in for kotlin's NoWhenBranchMatchedException thrower under a shrunk holder name. */
package unnamed

object Assert {
    @JvmStatic
    fun reachedUnexpectedPath(): Nothing = throw NoWhenBranchMatchedException()
}
