/* Stand-in for Compose's PaddingValuesImpl: start, top, end and bottom in dp. */
package unnamed

data class FixedPadding(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : Padding
