/*
 * Stand-in for compose-runtime's SnapshotThreadLocal parts that a library branch of ResourceHelper
 * calls under shrunk names: the thread map (thread ids to values), its empty instance, the current
 * thread id and the main thread's id.
 */
package unnamed

import android.os.Looper

class ThreadMap(private val keys: LongArray, @JvmField val values: Array<Any?>) {
    fun find(key: Long): Int = keys.indexOf(key)

    fun newWith(key: Long, value: Any?): ThreadMap = ThreadMap(keys + key, values + value)
}

object SnapshotDefaults {
    @JvmField
    val emptyThreadMap = ThreadMap(LongArray(0), arrayOfNulls(0))
}

object Threads {
    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id
}

object MainThread {
    @JvmStatic
    val id: Long get() = Looper.getMainLooper().thread.id
}
