/* Stand-in for Compose runtime's composeImmediateRuntimeError: fails with the message. */
package unnamed

object RuntimeChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
