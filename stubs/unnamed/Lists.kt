/* Stand-in for kotlin.collections helpers under a shrunk holder name: joinToString (mask: defaulted arguments), toList, toSet. */
package unnamed

object Lists {
    @JvmStatic
    fun joinToString(values: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> Any?)?, mask: Int): String =
        values.joinToString(separator, prefix ?: "", postfix ?: "") { value -> transform?.invoke(value) as? CharSequence ?: value.toString() }

    @JvmStatic
    fun <T> toList(values: Iterable<T>): List<T> = values.toList()

    @JvmStatic
    fun <T> toSet(values: Iterable<T>): Set<T> = values.toSet()
}
