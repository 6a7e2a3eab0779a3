/*
 * Shows a store message for the key, then runs the callback.
 */
package unnamed

class CacheRefreshAction(
    val store: Store,
    val key: String,
    val callback: ComposeScope,
    val kind: Byte,
) : ComposeFunction {

    override suspend fun invoke(value: Any?): Any? {
        // Kind 0 selects mode 6, and any other kind selects 14.
        val mode = if (kind == 0.toByte()) 6 else 14
        Store.showMessage(store, key, null, mode)
        callback.invoke()
        return Unit
    }
}
