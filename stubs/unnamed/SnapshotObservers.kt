/*
 * Stand-in for Compose runtime's global snapshot apply observers and their lock.
 */
package unnamed

object SnapshotObservers {
    @JvmField val LOCK = Any()
    @JvmField val observers: MutableList<Any?> = ArrayList()
}
