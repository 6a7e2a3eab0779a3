/*
 * Stand-in for a list of listeners.
 */
package unnamed

class ListenerList {
    @JvmField val items = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun add(list: ListenerList, listener: Any?) {
            list.items.add(listener)
        }
    }
}
