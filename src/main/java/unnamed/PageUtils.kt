package unnamed

object PageUtils {
    /** The plain text that a page's QR code holds. */
    @JvmStatic
    fun pathOf(entry: PageEntry): String = entry.text
}
