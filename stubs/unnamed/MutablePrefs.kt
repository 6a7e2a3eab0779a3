/* Stand-in for DataStore's MutablePreferences: values by key, frozen once handed back. */
package unnamed

class MutablePrefs(private val values: MutableMap<PrefKey, Any?>, private val frozen: Boolean) {
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)

    fun checkNotFrozen() {
        check(!frozen) { "Preferences are frozen" }
    }

    fun setUnchecked(key: PrefKey, value: Any?) {
        checkNotFrozen()
        if (value == null) values.remove(key) else values[key] = value
    }

    fun asMap(): Map<PrefKey, Any?> = java.util.Collections.unmodifiableMap(values)
}
