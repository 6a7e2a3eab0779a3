/* Stand-in for Compose's FontFamily. */
package unnamed

class FontFamilyValue {
    companion object {
        @JvmField val DEFAULT = FontFamilyValue()
    }
}
