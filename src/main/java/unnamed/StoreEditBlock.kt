package unnamed

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The edits of the permission prompt state: kind 2 (start) records that the permissions were
 * asked for, kind 3 (stop) that the user refused them for good.
 */
class StoreEditBlock(arity: Int, completion: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(preferences: Any?, continuation: Any?): Any? {
        val prefs = preferences as MutablePreferences
        when (kind) {
            2 -> prefs[SettingsKeys.permissionsPrompted.key] = true
            else -> prefs[SettingsKeys.permissionsRefusedForGood.key] = true
        }
        return Unit
    }
}
