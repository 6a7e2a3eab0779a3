// Stands for kotlin.collections' ArraysKt.filterNotNull.
package unnamed

object ArrayOps {
    @JvmStatic
    fun <T : Any> filterNotNull(items: Array<out T?>): List<T> = items.filterNotNull()
}
