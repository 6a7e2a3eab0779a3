/*
 * Stand-in for the Compose-internal host of the entries (label 0 of NfcTagHandler): it registers
 * each entry it is handed.
 */
package unnamed

import java.util.function.Consumer

class EntryHost : EntrySource {
    @JvmField
    val registered = LinkedHashSet<String>()

    override fun registry(): Consumer<Entry> = Consumer { registered.add(it.id) }
}
