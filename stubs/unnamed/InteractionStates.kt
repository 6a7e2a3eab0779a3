/* Stand-in for Compose's FocusInteractionKt: whether a source is focused, as a state; nothing takes focus here. */
package unnamed

object InteractionStates {
    @JvmStatic
    fun collectIsFocusedAsState(source: Interactions?, composer: ComposeContext, changed: Int): StateValue = ObservableState(false)
}
