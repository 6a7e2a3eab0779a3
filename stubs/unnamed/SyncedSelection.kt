/*
 * Stand-in for a Compose-internal selection holder (label 0 of NfcTagHandler): the source's
 * current value and the committed one, which the registration step compares.
 */
package unnamed

class SyncedSelection(@JvmField val source: Source, @JvmField val committed: ObservableValue) {
    fun interface Source {
        fun current(): Any?
    }
}
