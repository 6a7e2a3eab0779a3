/*
 * Stand-in for the lifecycle-service parts that ServiceLifecycleDispatcher (a library branch of
 * ResourceHelper) calls under shrunk names: the owner, its event, its registry (handed on to
 * androidx.lifecycle's LifecycleRegistry) and the runnable that posts one event. The runnable is
 * LifecycleDispatch here: its shrunk name, DispatchRunnable, is a first-commit class of the app.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

typealias LifecycleOwnerRef = LifecycleOwner

typealias LifecycleEvent = Lifecycle.Event

class EventRegistry(owner: LifecycleOwnerRef, enforceMainThread: Boolean) {
    @JvmField
    val registry = LifecycleRegistry(owner)
}

class LifecycleDispatch(private val registry: EventRegistry, private val event: LifecycleEvent) : Runnable {
    private var ran = false

    override fun run() {
        if (!ran) {
            registry.registry.handleLifecycleEvent(event)
            ran = true
        }
    }
}
