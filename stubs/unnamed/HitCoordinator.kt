/*
 * Stand-in for Compose UI's NodeCoordinator in a hit test: a position (two floats packed in a long,
 * as Compose's Offset) is moved into the coordinator's own space by its offset, and a hit test
 * records the position in the result when it lies within the coordinator's size.
 */
package unnamed

class HitCoordinator(private val x: Float, private val y: Float, private val width: Float, private val height: Float) {
    fun toLocalPosition(position: Long): Long =
        pack(Float.fromBits((position ushr 32).toInt()) - x, Float.fromBits(position.toInt()) - y)

    fun dispatch(source: Any, position: Long, result: ProjectionProfile, count: Int, inLayer: Boolean) {
        val px = Float.fromBits((position ushr 32).toInt())
        val py = Float.fromBits(position.toInt())
        if (px >= 0f && py >= 0f && px < width && py < height) result.hits.add(position)
    }

    private fun pack(px: Float, py: Float): Long = (px.toRawBits().toLong() shl 32) or (py.toRawBits().toLong() and 0xffffffffL)
}
