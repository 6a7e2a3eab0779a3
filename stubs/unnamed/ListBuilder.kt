/*
 * Stand-in for Compose foundation's LazyListScope under a shrunk name: item(content) adds one
 * item; the items are kept in order.
 */
package unnamed

class ListBuilder {
    @JvmField val items = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun addItem(builder: ListBuilder, content: Any?) {
            builder.items.add(content)
        }
    }
}
