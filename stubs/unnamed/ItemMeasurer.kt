/*
 * Stand-in for a lazy-grid item measurer: measures an item over a slot range.
 */
package unnamed

abstract class ItemMeasurer {
    @JvmField var itemOffset: Int = 0

    abstract fun measure(index: Int, constraints: Long, lane: Int, span: Int, offset: Int): Any?
}
