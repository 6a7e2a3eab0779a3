/*
 * Stand-in for Compose's MutableState under another shrunk name: a value cell read and set
 * through getValue/setValue.
 */
package unnamed

class MutableValue(initial: Any?) : ObservableValue(initial), ReadableValue
