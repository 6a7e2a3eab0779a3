package unnamed

/** The pager's state when its only page could not be made. */
data class PageError(val message: ResText)
