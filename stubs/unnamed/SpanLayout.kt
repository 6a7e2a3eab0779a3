/*
 * Stand-in for Compose foundation's lazy-grid span layout provider: the slot count, an item's
 * span and a line's items.
 */
package unnamed

class SpanLayout(@JvmField val slotCount: Int) {
    fun spanOf(index: Int): Int = 1

    fun lineConfiguration(line: Int): LineSpans = LineSpans(line * slotCount, List(slotCount) { ItemSpan(1L) })
}
