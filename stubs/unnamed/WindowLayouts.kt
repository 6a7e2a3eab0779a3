/*
 * Stand-in for androidx.window's layout tracking that a library branch of ResourceHelper calls under
 * shrunk names: the layout info of an activity, the tracker and its registry of listeners (each an
 * activity and the consumer of its layout changes).
 */
package unnamed

import android.app.Activity
import java.util.function.Consumer

class LayoutInfo(@JvmField val displayFeatures: List<Any>)

class LayoutTracker(@JvmField val callback: Any?)

class ListenerRegistry {
    @JvmField
    val listeners = ArrayList<LayoutListener>()
}

class LayoutListener(@JvmField val activity: Activity, @JvmField val consumer: Consumer<LayoutInfo>) {
    @JvmField
    var lastInfo: LayoutInfo? = null
}
