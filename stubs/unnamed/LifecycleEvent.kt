/*
 * Stand-in for androidx.lifecycle's Lifecycle.Event under a shrunk name.
 */
package unnamed

enum class LifecycleEvent { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }
