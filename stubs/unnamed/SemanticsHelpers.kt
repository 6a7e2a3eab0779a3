/*
 * Stand-in for Compose UI's semantics setters (contentDescription, stateDescription).
 */
package unnamed

object SemanticsHelpers {
    @JvmStatic
    fun setLabel(receiver: SemanticsReceiver, label: String) {
        receiver.label = label
    }

    @JvmStatic
    fun setHint(receiver: SemanticsReceiver, hint: String) {
        receiver.hint = hint
    }
}
