/*
 * Stand-in for Compose foundation's PagerState: the page shown.
 */
package unnamed

class PageTracker(@JvmField var page: Int = 0) {
    fun currentPage(): Int = page
}
