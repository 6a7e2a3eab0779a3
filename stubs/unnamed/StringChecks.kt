// Stands for kotlin.text's StringsKt checks (toIntOrNull, startsWith, contains of a char).
package unnamed

object StringChecks {
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.toIntOrNull()

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun containsChar(text: CharSequence, ch: Char): Boolean = text.contains(ch)
}
