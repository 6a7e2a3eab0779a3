/*
 * Stand-in for Compose's mutableStateOf(value) under a shrunk holder name.
 */
package unnamed

object StateFactory {
    @JvmStatic
    fun createState(initial: Any?): ObservableState = ObservableState(initial)
}
