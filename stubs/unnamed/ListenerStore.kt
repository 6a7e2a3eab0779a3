/*
 * Stand-ins for library holders that ResourceHelper's library branches name and that could not be
 * told apart: a keyed store of listener lists, a listener, a callback, a size-bounded memory cache
 * (handed on to android.util.LruCache), and a ViewModel store owner (navigation's; the NFC-write
 * route's viewModel() lookups, ViewModelStoreOwners).
 */
package unnamed

import android.util.LruCache

class ListenerStore {
    private val lists = HashMap<String, Any?>()

    fun get(key: String): Any? = lists[key]

    fun put(key: String, value: Any?) {
        lists[key] = value
    }
}

interface Listener

interface Callback

class MemoryCache(maxSize: Int) : LruCache<Any, Any>(maxSize)

interface StoreOwner {
    fun viewModel(key: String): Any?
}
