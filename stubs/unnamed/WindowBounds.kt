/* Stand-in for androidx.window's Bounds: a window rectangle. */
package unnamed

import android.graphics.Rect

class WindowBounds(@JvmField val rect: Rect)
