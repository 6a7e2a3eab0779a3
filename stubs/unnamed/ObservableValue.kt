/*
 * Stand-in for Compose's MutableState under a shrunk name: a value cell read and set through
 * getValue/setValue (nothing is observed here, since nothing recomposes).
 */
package unnamed

open class ObservableValue(initial: Any?) {
    @Volatile
    private var current: Any? = initial

    open fun getValue(): Any? = current

    open fun setValue(value: Any?) {
        current = value
    }
}
