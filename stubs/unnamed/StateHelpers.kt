/* Stand-in for Compose's rememberUpdatedState: a state holding the value (the composer remembers nothing). */
package unnamed

object StateHelpers {
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: ComposeContext): StateValue = ObservableState(value)
}
