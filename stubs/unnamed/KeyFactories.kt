/* Stand-in for slf4j's NOPLogger.NOP_LOGGER, the one no-op logger a NOPLoggerFactory hands out. */
package unnamed

object KeyFactories {
    @JvmField
    val DEFAULT = KeyFactory()
}
