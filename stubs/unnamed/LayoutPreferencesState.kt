/*
 * Stand-in for a state holder of two border flags.
 */
package unnamed

class LayoutPreferencesState {
    @JvmField val showBorder = MutableValue(false)
    @JvmField val showFocusBorder = MutableValue(false)
}
