/*
 * Stand-in for a registry of focus targets and whether one is active.
 */
package unnamed

class FocusRegistry {
    @JvmField val targets = FocusTargets()
    @JvmField val active = MutableValue(false)

    class FocusTargets {
        @JvmField val items = ArrayList<FocusTarget>()

        fun register(target: FocusTarget) {
            items.add(target)
        }
    }
}
