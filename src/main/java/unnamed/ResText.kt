package unnamed

/** A text shown from a string resource. */
data class ResText(val resId: Int)
