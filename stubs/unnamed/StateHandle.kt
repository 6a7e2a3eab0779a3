/*
 * Stand-in for androidx.lifecycle's SavedStateHandle as its inlined getStateFlow reads it: the saved
 * values (store.primary) and the caches of the state flows made from them (store.secondary, and
 * store.tertiary for the mutable ones).
 */
package unnamed

class StateHandle(values: Map<String, Any?>) {
    @JvmField
    val store = Holder(LinkedHashMap(values), LinkedHashMap(), LinkedHashMap())

    fun get(key: String): Any? = store.primary[key]
}
