/* Stand-in for Compose's SolidColor brush. */
package unnamed

data class SolidColorBrush(@JvmField val color: Long)
