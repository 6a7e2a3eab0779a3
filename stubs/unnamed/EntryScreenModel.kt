/*
 * Stand-in for a Compose-internal list model (label 0 of NfcTagHandler): the focused entry of its
 * list state, peeked without being observed.
 */
package unnamed

class EntryScreenModel(@JvmField val listState: ListState) {
    class ListState(@JvmField val focused: Focus)

    class Focus(@Volatile private var entry: Entry?) {
        fun peek(): Entry? = entry

        fun set(value: Entry?) {
            entry = value
        }
    }
}
