package unnamed

/** The page a pager showed when an activity result came back. */
data class PageIndex(@JvmField val index: Int)
