/* Stand-in for Compose's precondition helper: fails with the message. */
package unnamed

object StateChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
