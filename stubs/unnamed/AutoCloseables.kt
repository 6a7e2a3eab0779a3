/*
 * Stand-in for kotlin.AutoCloseableKt.closeFinally (the end of a use { } block).
 */
package unnamed

object AutoCloseables {
    @JvmStatic
    fun closeFinally(resource: AutoCloseable?, cause: Throwable?) {
        when {
            resource == null -> {}
            cause == null -> resource.close()
            else -> try {
                resource.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
