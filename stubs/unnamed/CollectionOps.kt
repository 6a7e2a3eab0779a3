// Stands for kotlin.collections' CollectionsKt operations (joinToString$default, plus, toSet).
package unnamed

object CollectionOps {
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
                     transform: Any?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "")

    @JvmStatic
    fun <T> plus(items: Collection<T>, more: Iterable<T>): List<T> = items + more

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()
}
