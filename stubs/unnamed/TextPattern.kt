/*
 * Stand-in for kotlin.text.Regex under its renamed name: a compiled pattern matched against whole texts.
 */
package unnamed

class TextPattern(pattern: String) {
    private val regex = Regex(pattern)

    fun matches(input: CharSequence): Boolean = regex.matches(input)
}
