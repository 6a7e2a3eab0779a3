/*
 * Stand-in for Compose's Stroke draw style (width, miter, cap, join); the mask says which
 * arguments take their defaults (miter 4, butt cap, miter join).
 */
package unnamed

class StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, mask: Int) {
    @JvmField val width: Float = if (mask and 1 != 0) 0f else width
    @JvmField val miter: Float = if (mask and 2 != 0) 4f else miter
    @JvmField val cap: Int = if (mask and 4 != 0) 0 else cap
    @JvmField val join: Int = if (mask and 8 != 0) 0 else join
}
