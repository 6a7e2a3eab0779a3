/* Stand-in for Compose's Color packing helpers over the ARGB long of ColorValue: the alpha, and a colour with another alpha. */
package unnamed

object PackedValues {
    @JvmStatic
    fun alphaOf(color: Long): Float = (color ushr 24 and 0xFF) / 255f

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = ColorValue.withAlpha(alpha, color)
}
