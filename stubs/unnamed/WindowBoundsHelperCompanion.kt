/* Stand-in for androidx.window's BoundsHelper.Companion: the helper instance and an activity's current window bounds. */
package unnamed

import android.app.Activity
import android.graphics.Rect

object WindowBoundsHelperCompanion {
    @JvmStatic
    fun getInstance(): WindowBoundsHelperCompanion = this

    fun currentWindowBounds(activity: Activity): Rect = activity.windowManager.currentWindowMetrics.bounds
}
