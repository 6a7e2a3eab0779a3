package unnamed

/**
 * A page on screen: its title, its QR image (null when it could not be made), its position among
 * [count] pages, whether it shows the encrypted text, and [flagged] when encryption was asked for
 * but the plain text is shown.
 */
data class PageShown(
    val name: String,
    val image: BitmapImage?,
    val index: Int,
    val count: Int,
    val encrypted: Boolean,
    val flagged: Boolean,
) {
    companion object {
        @JvmStatic
        fun flagged(shown: PageShown, flagged: Boolean): PageShown = shown.copy(flagged = flagged)
    }
}
