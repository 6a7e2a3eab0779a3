// Stands for kotlin.collections' CollectionsKt builders (listOf, collectionSizeOrDefault).
package unnamed

object CollectionBuilders {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()

    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
