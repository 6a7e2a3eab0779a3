/*
 * Saved-state provider that carries state forward across saves. performRestore pulls this
 * provider's bundle from the registry once and merges it into the pending savedState. saveState
 * writes that pending state plus one nested bundle for each handle with non-empty state. The
 * handles are created lazily by a view-model initializer. saveState clears restored, so the next
 * performRestore consumes from the registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateHandlesHolder implements SavedStateProvider {

    public boolean restored;
    public Bundle savedState;
    public final StateRegistry savedStateRegistry;
    public final Lazy lazyHandles;

    public SavedStateHandlesHolder(StateRegistry registry, ModelStoreOwner viewModelStoreOwner){
        registry.getClass();
        this.savedStateRegistry = registry;

        InitializerLambda viewModelProvider = new InitializerLambda(viewModelStoreOwner, (byte) 19);
        this.lazyHandles = new Lazy(viewModelProvider);
    }

    @Override
    public final Bundle saveState(){
        // Starts from a new empty bundle and copies the pending state into it, so savedState
        // itself is never returned.
        Bundle bundle = Objects2.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle savedState = this.savedState;
        if(savedState != null){
            bundle.putAll(savedState);
        }

        for(Map.Entry entry : (Set<Map.Entry>) ((SavedStateHandles)this.lazyHandles.getValue()).map.entrySet()){
            String key = (String) entry.getKey();
            Bundle savedState2 = ((StateProvider) ((PreferenceStore) entry.getValue()).holder.value).save();
            // Handles with empty state are left out. Each non-empty one is stored under its map
            // key, replacing any entry with the same key copied from savedState.
            if(!savedState2.isEmpty()){
                key.getClass();
                bundle.putBundle(key, savedState2);
            }
        }

        this.restored = false;
        return bundle;
    }

    public final void performRestore() {
        if(!this.restored){
            // Restored entries are added after the pending ones, so on a key clash the registry's
            // value wins.
            Bundle bundle = this.savedStateRegistry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundle2 = Objects2.bundleOf(Arrays.copyOf(new Pair[0], 0));
            Bundle savedState = this.savedState;
            if(savedState != null) {
                bundle2.putAll(savedState);
            }

            if(bundle != null) {
               bundle2.putAll(bundle);
            }

            this.savedState = bundle2;
            this.restored = true;
            // Reading lazyHandles here forces the handles to be created during restore.
            SavedStateHandles handles = (SavedStateHandles)this.lazyHandles.getValue();
        }
    }
}
