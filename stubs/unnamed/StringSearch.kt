// Stands for kotlin.text's StringsKt search helpers (indexOf$default, split$default, contains, removePrefix).
package unnamed

object StringSearch {
    @JvmStatic
    fun indexOf(text: CharSequence, ch: Char, startIndex: Int, mask: Int): Int = text.indexOf(ch, startIndex)

    @JvmStatic
    fun split(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)

    @JvmStatic
    fun contains(text: CharSequence, ch: Char): Boolean = text.contains(ch)

    @JvmStatic
    fun removePrefix(text: String, prefix: String): String = text.removePrefix(prefix)
}
