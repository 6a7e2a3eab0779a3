/*
 * Stand-in for DataStore's Preferences as its readers see it: one read-only snapshot of the store,
 * read key by key. It hands on to the real androidx.datastore.preferences.core.Preferences.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

public final class PreferencesSnapshot {
    public final Preferences preferences;

    public PreferencesSnapshot(Preferences preferences) {
        this.preferences = preferences;
    }

    /** The stored value, or null when the key is absent. */
    public Object get(PreferenceKey key) {
        return preferences.get(key.key);
    }
}
