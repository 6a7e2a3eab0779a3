/* Stand-in for kotlin.ranges' coerceIn on an Int under a shrunk holder name. */
package unnamed

object NumberUtils {
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
