/*
 * Stand-in for kotlin.text helpers, data-class hashCode steps and Compose's stringResource under a
 * shrunk holder name. The hash steps are Kotlin's data-class chain: (acc + hash(field)) * 31.
 * stringResource reads the composer's context (ComposeContext.context).
 */
package unnamed

object Strings {
    @JvmStatic
    fun hashString(value: String?, acc: Int, factor: Int): Int = (acc + (value?.hashCode() ?: 0)) * factor

    @JvmStatic
    fun hashBoolean(acc: Int, factor: Int, value: Boolean): Int = (acc + value.hashCode()) * factor

    @JvmStatic
    fun combineHash(acc: Int, factor: Int, value: Boolean): Int = (acc + value.hashCode()) * factor

    @JvmStatic
    fun hashLong(value: Long, acc: Int, factor: Int): Int = (acc + value.hashCode()) * factor

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun isEmptyOrBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** The text cut into pieces of two characters (a MAC address written without separators). */
    @JvmStatic
    fun toSegments(text: CharSequence): List<String> = text.chunked(2)

    @JvmStatic
    fun split(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)

    /** indexOf(char, startIndex) with ignoreCase left at its default (mask 6). */
    @JvmStatic
    fun indexOf(text: CharSequence, char: Char, startIndex: Int, mask: Int): Int = text.indexOf(char, startIndex)

    @JvmStatic
    fun stringResource(id: Int, composer: ComposeContext): String =
        composer.context!!.resources.getString(id)

    @JvmStatic
    fun formattedStringResource(id: Int, args: Array<Any?>, composer: ComposeContext): String =
        composer.context!!.resources.getString(id, *args)
}
