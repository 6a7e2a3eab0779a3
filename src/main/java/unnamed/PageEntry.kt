package unnamed

/** One page of the pager: its title ("2/3") and the text that its QR code holds. */
data class PageEntry(val name: String, val text: String)
