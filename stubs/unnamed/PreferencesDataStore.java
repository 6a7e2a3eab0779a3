/*
 * Stand-in for DataStore<Preferences> as the settings controller calls it: data() is the flow of
 * stored snapshots and update(block, continuation) one atomic edit. It hands on to the real
 * androidx.datastore DataStore.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PreferencesDataStore {
    public final DataStore<Preferences> store;

    public PreferencesDataStore(DataStore<Preferences> store) {
        this.store = store;
    }

    public Flow<Preferences> data() {
        return store.getData();
    }

    /**
     * Suspends until the edit is written; returns the new snapshot or COROUTINE_SUSPENDED. The
     * continuation is the caller's frame (typed loosely so that Kotlin callers pass it themselves).
     */
    @SuppressWarnings("unchecked")
    public Object update(UpdateBlock block, Object continuation) {
        return store.updateData(block, (Continuation<? super Preferences>) continuation);
    }
}
