/*
 * Stand-in for the saver of a list item: its decoder restores a DecodedItem.
 */
package unnamed

class DecodedItemCodec(@JvmField val decoder: Any) {
    companion object {
        @JvmField val DEFAULT = DecodedItemCodec({ value: Any? -> DecodedItem(value) })
    }
}
