/*
 * Stand-in for a lazy-grid line measurer: its span layout and the child constraints of a slot range.
 */
package unnamed

class LineMeasurer(@JvmField val spanLayout: SpanLayout) {
    fun childConstraints(startSlot: Int, span: Int): Long = (startSlot.toLong() shl 32) or span.toLong()
}
