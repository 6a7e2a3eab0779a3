/*
 * Applies a transform to the held value under a lock, and only before initialization completes. A
 * changed result is passed to the writer and then stored, and the held value is returned.
 */
package unnamed

class DataInitializer(@JvmField val store: SuspendLock, @JvmField val state: BooleanHolder, @JvmField val holder: ValueHolder, @JvmField val policy: DataWriter) {

    suspend fun updateData(sync: PrefsSyncCoroutine): Any? {
        store.lock()
        try {
            if (!state.value) {
                val prefs = holder.value
                val result = sync.invoke(prefs)
                // An unchanged result skips the write, so an identity transform never reaches the
                // writer.
                if (result != holder.value) {
                    policy.writeData(result, false)
                    holder.value = result
                }
            } else {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            return holder.value
        } finally {
            // Unlocking in finally releases the lock even when the transform, the write or the
            // state check throws.
            store.unlock(null)
        }
    }
}
