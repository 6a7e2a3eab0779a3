/*
 * Stand-in for a saved list item restored by its codec.
 */
package unnamed

class DecodedItem(@JvmField val value: Any?) {
    companion object {
        @JvmField val COMPANION = Companion
    }
}
