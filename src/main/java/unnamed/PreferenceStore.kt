package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * A view model's saved state (key -> value, kept across process death), handed on to the
 * [SavedStateHandle] that the view model receives.
 */
class PreferenceStore @JvmOverloads constructor(@JvmField val handle: SavedStateHandle = SavedStateHandle()) {
    fun get(key: String): Any? = handle.get<Any?>(key)

    fun set(key: String, value: Any?) {
        handle[key] = value
    }
}
