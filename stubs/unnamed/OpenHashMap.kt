/*
 * Stand-in for androidx.collection's MutableScatterMap: keys and values in slots, and one metadata
 * byte a slot (0x80 free, below it taken), eight a word, with a last word that ends the table.
 */
package unnamed

class OpenHashMap {
    @JvmField var keys: Array<Any?> = arrayOfNulls(8)
    @JvmField var values: Array<Any?> = arrayOfNulls(8)
    @JvmField var metadata: LongArray = LongArray(2) { FREE }

    private fun taken(index: Int): Boolean = (metadata[index shr 3] ushr (index and 7) * 8 and 0xFF) < 0x80

    private fun mark(index: Int, byte: Long) {
        val shift = (index and 7) * 8
        metadata[index shr 3] = metadata[index shr 3] and (0xFFL shl shift).inv() or (byte shl shift)
    }

    private fun find(key: Any?): Int = keys.indices.firstOrNull { taken(it) && keys[it] == key } ?: -1

    fun get(key: Any?): Any? {
        val index = find(key)
        return if (index < 0) null else values[index]
    }

    /** The slot of [key], or the inverse of a free slot, now taken, for it. */
    fun findInsertIndex(key: Any): Int {
        val found = find(key)
        if (found >= 0) return found
        var free = keys.indices.firstOrNull { !taken(it) }
        if (free == null) {
            free = keys.size
            keys = keys.copyOf(free * 2)
            values = values.copyOf(free * 2)
            metadata = LongArray(free * 2 / 8 + 1) { if (it < metadata.size - 1) metadata[it] else FREE }
        }
        mark(free, 0)
        return free.inv()
    }

    fun remove(key: Any?): Any? {
        val index = find(key)
        if (index < 0) return null
        val value = values[index]
        removeValueAt(index)
        return value
    }

    fun removeValueAt(index: Int) {
        mark(index, 0x80)
        keys[index] = null
        values[index] = null
    }

    private companion object {
        const val FREE = -0x7f7f7f7f7f7f7f80L
    }
}
