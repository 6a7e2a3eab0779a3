/*
 * Stand-in for Compose UI's SemanticsPropertyReceiver: the label and hint set on it.
 */
package unnamed

class SemanticsReceiver {
    @JvmField var label: String? = null
    @JvmField var hint: String? = null
}
