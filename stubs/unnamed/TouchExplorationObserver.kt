/*
 * Stand-in for Compose UI's touch-exploration observer: whether touch exploration is on.
 */
package unnamed

import android.view.accessibility.AccessibilityManager

class TouchExplorationObserver : AccessibilityManager.TouchExplorationStateChangeListener {
    @JvmField val enabled = MutableValue(false)

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        this.enabled.setValue(enabled)
    }
}
