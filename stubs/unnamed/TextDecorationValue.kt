/* Stand-in for Compose's TextDecoration, of which callers use the default. */
package unnamed

class TextDecorationValue {
    companion object {
        @JvmField val DEFAULT = TextDecorationValue()
    }
}
