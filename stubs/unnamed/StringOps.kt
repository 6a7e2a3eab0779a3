/*
 * Stand-in for kotlin.text helpers under a shrunk holder name.
 */
package unnamed

object StringOps {
    @JvmStatic
    fun drop(count: Int, text: String): String = text.drop(count)

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun removePrefix(text: String, prefix: CharSequence): String = text.removePrefix(prefix)

    @JvmStatic
    fun trimEnd(text: String, char: Char): String = text.trimEnd(char)
}
