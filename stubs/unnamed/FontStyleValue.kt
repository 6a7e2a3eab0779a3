/* Stand-in for Compose's FontStyle (0 normal). */
package unnamed

data class FontStyleValue(@JvmField val value: Int)
