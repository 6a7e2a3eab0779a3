/* Stand-in for Compose's TextIndent, of which callers use the default. */
package unnamed

class TextIndentValue {
    companion object {
        @JvmField val DEFAULT = TextIndentValue()
    }
}
