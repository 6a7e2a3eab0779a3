/* Stand-in for Compose's FontSynthesis flags. */
package unnamed

data class FontSynthesisValue(@JvmField val value: Int)
