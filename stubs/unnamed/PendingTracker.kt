/*
 * Stand-in for a tracker of pending items.
 */
package unnamed

class PendingTracker {
    @JvmField val pending: MutableCollection<PendingItem> = ArrayList()
}
