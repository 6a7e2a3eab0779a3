/* Stand-in for Compose's TextSelectionColors: the handle and background colours. */
package unnamed

data class SelectionColors(@JvmField val handleColor: Long, @JvmField val backgroundColor: Long)
