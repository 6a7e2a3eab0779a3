/*
 * Stand-in for a Compose-internal entry source (label 0 of NfcTagHandler): its registry takes
 * each entry of the list.
 */
package unnamed

import java.util.function.Consumer

interface EntrySource {
    fun registry(): Consumer<Entry>
}
