/*
 * Stand-ins for Compose Foundation's staggered-grid measuring pieces as ScreenContentLambda
 * kind 20 (the lane sizes of a LazyVerticalStaggeredGrid) names them: PaddingValues, the
 * adaptive cells' minimum size, a spaced horizontal arrangement, the measure scope's density,
 * Constraints (here a packed long whose low 32 bits are the maximum width) and the lanes' result.
 */
package unnamed

class GridContentPadding(@JvmField val start: Float, @JvmField val end: Float)

class GridSpacing(@JvmField val minSize: Float)

/** Arrangement.spacedBy: each slot starts after the previous one and the space. */
class GridArrangement(private val space: Float) {
    fun spacing(): Float = space

    fun arrange(scope: GridMeasureScope, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        val spacePx = scope.roundToPx(space)
        var position = 0
        for (i in sizes.indices) {
            outPositions[i] = position
            position += sizes[i] + spacePx
        }
    }
}

class GridMeasureScope(@JvmField val density: Float) {
    fun roundToPx(dp: Float): Int = Math.round(dp * density)
}

class Constraints(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun maxWidth(value: Long): Int = value.toInt()
    }
}

class GridPositions(@JvmField val positions: IntArray, @JvmField val sizes: IntArray)

object Logs {
    @JvmStatic
    fun warn(message: String) {
        android.util.Log.w("Compose", message)
    }
}
