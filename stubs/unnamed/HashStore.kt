// Stands for androidx.collection's MutableScatterMap (its initial capacity).
package unnamed

class HashStore(capacity: Int) {
    @JvmField
    val entries = HashMap<Any?, Any?>(maxOf(capacity, 1))
}
