/* Stand-in for androidx.window's WindowMetricsCalculator: the current and the largest window metrics. */
package unnamed

import android.app.Activity
import android.content.Context

interface WindowMetricsComputer {
    fun computeCurrentWindowMetrics(activity: Activity, densityHelper: DensityHelper): WindowMetricsInfo

    fun computeMaximumWindowMetrics(context: Context, densityHelper: DensityHelper): WindowMetricsInfo
}
