/* Stand-in for Compose's paragraph style default line height (a packed unspecified size). */
package unnamed

object ParagraphDefaults {
    @JvmField val lineHeight: Long = 0L
}
