/*
 * Stand-in for androidx.collection's MutableObjectList.
 */
package unnamed

class ObjectListBuilder(capacity: Int) {
    @JvmField val items = ArrayList<Any?>(capacity)

    fun add(item: Any?): Boolean = items.add(item)
}
