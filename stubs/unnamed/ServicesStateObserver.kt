/*
 * Stand-in for Compose UI's accessibility services observer: whether a service is enabled and active.
 */
package unnamed

class ServicesStateObserver {
    @JvmField val enabledState = MutableValue(false)
    @JvmField val activeState = MutableValue(false)
}
