/* Stand-in for Compose's anchor search: where an anchor of a location is, or goes, in a list sorted by location. */
package unnamed

object AnchorSearch {
    @JvmStatic
    fun locationOf(anchors: ArrayList<Anchor>, location: Int, size: Int): Int {
        val index = anchors.indexOfFirst { it.location >= location }
        return if (index < 0) anchors.size else index
    }
}
