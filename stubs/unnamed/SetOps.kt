// Stands for kotlin.collections' SetsKt (setOf of one element, minus).
package unnamed

object SetOps {
    @JvmStatic
    fun <T> setOf(item: T): Set<T> = kotlin.collections.setOf(item)

    @JvmStatic
    fun minus(items: Set<*>, other: Iterable<*>): Set<*> = items.minus(other.toSet())
}
