/*
 * Stand-in for Compose's MutableState as a remembered flag or value that a launched effect reads
 * and sets (getValue/setValue).
 */
package unnamed

class MutableValueHolder(initial: Any?) : ObservableValue(initial)
