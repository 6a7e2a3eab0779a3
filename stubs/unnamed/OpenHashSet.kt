/* Stand-in for androidx.collection's MutableScatterSet: a set of values. */
package unnamed

class OpenHashSet {
    private val items = LinkedHashSet<Any?>()

    fun add(value: Any?): Boolean = items.add(value)

    fun remove(value: Any?): Boolean = items.remove(value)

    fun isEmpty(): Boolean = items.isEmpty()
}
