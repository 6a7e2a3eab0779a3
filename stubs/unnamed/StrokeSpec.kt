/* Stand-in for Compose's BorderStroke: a width and a brush. */
package unnamed

data class StrokeSpec(@JvmField val width: Float, @JvmField val brush: SolidColorBrush)
