/*
 * Stand-in for Compose's MutableState (mutableStateOf): a value cell. Nothing recomposes here, so
 * a write only stores the value.
 */
package unnamed

open class ObservableState(initial: Any?) : StateValue {
    override var value: Any? = initial

    /** The value now (a state record's current value, as a library branch of ResourceHelper reads it). */
    val currentValue: Any? get() = value
}
