/* Stand-in for kotlin's NoWhenBranchMatchedException thrower under a shrunk holder name. */
package unnamed

object Exceptions {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
