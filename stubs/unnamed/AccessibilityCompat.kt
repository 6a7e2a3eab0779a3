/*
 * Stand-in for the accessibility manager helper that registers a services-state listener (API 33).
 */
package unnamed

import android.view.accessibility.AccessibilityManager

object AccessibilityCompat {
    @JvmStatic
    fun addServicesStateListener(manager: AccessibilityManager, listener: AccessibilityManager.AccessibilityServicesStateChangeListener) {
        manager.addAccessibilityServicesStateChangeListener(listener)
    }
}
