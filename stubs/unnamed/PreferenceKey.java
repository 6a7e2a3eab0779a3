/*
 * Stand-in for DataStore's Preferences.Key: the name a preference is stored under. It hands on to
 * the real androidx.datastore.preferences.core.Preferences.Key, which compares by name only.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

public final class PreferenceKey {
    public final Preferences.Key<Object> key;

    public PreferenceKey(String name) {
        this.key = new Preferences.Key<>(name);
    }

    public String getName() {
        return key.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PreferenceKey && key.equals(((PreferenceKey) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key.getName();
    }
}
