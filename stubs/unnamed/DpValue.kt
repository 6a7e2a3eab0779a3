/* Stand-in for Compose's Dp: a size in density-independent pixels. */
package unnamed

data class DpValue(@JvmField val value: Float)
