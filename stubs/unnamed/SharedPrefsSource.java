/*
 * Stand-in for what DataStore's SharedPreferencesMigration hands to its cleanUp: the context, the
 * old preferences (opened lazily) and the keys that were migrated (null = all of them).
 */
package unnamed;

import android.content.Context;
import java.util.Set;
import kotlin.Lazy;

public final class SharedPrefsSource {
    public final Context context;
    public final Lazy<?> prefs;
    public final Set<String> keys;

    public SharedPrefsSource(Context context, Lazy<?> prefs, Set<String> keys) {
        this.context = context;
        this.prefs = prefs;
        this.keys = keys;
    }
}
