/*
 * Stand-in for Compose UI's accessibility state observer: whether accessibility is enabled, with
 * the touch-exploration and services observers it may carry.
 */
package unnamed

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager

class AccessibilityStateObserver : AccessibilityManager.AccessibilityStateChangeListener {
    @JvmField val enabled = MutableValue(false)
    @JvmField var touchExploration: TouchExplorationObserver? = null
    @JvmField var servicesState: ServicesStateObserver? = null

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        this.enabled.setValue(enabled)
    }

    companion object {
        @JvmStatic
        fun isServiceEnabled(manager: AccessibilityManager): Boolean =
            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isNotEmpty()

        @JvmStatic
        fun isServiceActive(manager: AccessibilityManager): Boolean = manager.isEnabled && isServiceEnabled(manager)
    }
}
