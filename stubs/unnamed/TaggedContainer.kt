// Stands for androidx.collection's MutableIntObjectMap holder (its initial capacity).
package unnamed

class TaggedContainer(capacity: Int) {
    @JvmField
    val entries = HashMap<Int, Any?>(maxOf(capacity, 1))
}
