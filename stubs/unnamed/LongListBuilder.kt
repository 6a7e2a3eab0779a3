/*
 * Stand-in for androidx.collection's MutableLongList.
 */
package unnamed

class LongListBuilder(capacity: Int) {
    @JvmField var values = LongArray(capacity)
    @JvmField var size = 0

    fun addAll(index: Int, elements: LongArray) {
        val grown = LongArray(size + elements.size)
        values.copyInto(grown, 0, 0, index)
        elements.copyInto(grown, index)
        values.copyInto(grown, index + elements.size, index, size)
        values = grown
        size += elements.size
    }
}
