/*
 * Stand-ins for the Compose-runtime pieces that SharedCaches names: DerivedState (a state whose
 * value is computed), DispatcherWrapper (derivedStateOf's state: each read runs its calculation
 * afresh, so it always agrees with the states it reads), GrowableVector (MutableVector:
 * an array of items) and TrackedItem (its item type).
 */
package unnamed

interface DerivedState : StateValue

class DispatcherWrapper(@JvmField val calculation: ComposeScope, @JvmField val policy: Any?) : DerivedState {
    override val value: Any?
        get() = calculation.invoke()
}

class GrowableVector(@JvmField val content: Array<TrackedItem>)

class TrackedItem
