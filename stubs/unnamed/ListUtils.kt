/*
 * Stand-in for kotlin.collections' getOrNull.
 */
package unnamed

object ListUtils {
    @JvmStatic
    fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
}
