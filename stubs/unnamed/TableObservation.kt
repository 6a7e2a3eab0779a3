/*
 * Stand-in for Room's InvalidationTracker ObservedTableStates: per table, how many observers it
 * has and whether its triggers are in place; needsSync when the counts changed since the last sync.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

class TableObservation(tableCount: Int) {
    @JvmField val syncLock = ReentrantLock()
    @JvmField val lock = ReentrantLock()
    @JvmField @Volatile var syncing = false
    @JvmField var needsSync = false
    @JvmField val observerCounts = LongArray(tableCount)
    @JvmField val observedFlags = BooleanArray(tableCount)
}
