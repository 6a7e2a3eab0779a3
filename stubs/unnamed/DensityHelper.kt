/* Stand-in for androidx.window's DensityCompatHelper: the display density of a context. */
package unnamed

import android.content.Context

fun interface DensityHelper {
    fun density(context: Context): Float
}
