/* Stand-in for androidx.window's WindowMetrics: window bounds and density. */
package unnamed

import android.graphics.Rect

class WindowMetricsInfo(@JvmField val bounds: WindowBounds, @JvmField val density: Float) {
    constructor(rect: Rect, density: Float) : this(WindowBounds(rect), density)
}
