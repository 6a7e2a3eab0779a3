/*
 * Stand-in for Compose UI's adapter of a services observer to the platform's
 * AccessibilityServicesStateChangeListener (API 33).
 */
package unnamed

import android.view.accessibility.AccessibilityManager

object ListenerAdapter {
    @JvmStatic
    fun wrap(observer: ServicesStateObserver): AccessibilityManager.AccessibilityServicesStateChangeListener =
        AccessibilityManager.AccessibilityServicesStateChangeListener { manager ->
            observer.enabledState.setValue(AccessibilityStateObserver.isServiceEnabled(manager))
            observer.activeState.setValue(AccessibilityStateObserver.isServiceActive(manager))
        }
}
