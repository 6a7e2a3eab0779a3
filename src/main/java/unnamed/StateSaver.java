/*
 * Produces a saved-state Bundle from one of three sources, chosen by mode. Mode 0 stores a
 * registry's performSave map as one parcel under a fixed key. Mode 1 asks a BundleSource for its
 * bundle. Any other mode flushes a StateHandle's live flows and providers into its values, then
 * turns every value into a bundle entry.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class StateSaver implements StateBundleProvider {
    public final byte mode;
    public final Object obj;

    public StateSaver(Object obj, byte b) {
        this.mode = b;
        this.obj = obj;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle;
        switch (this.mode) {
            case 0:
                Map map = ((SaveableRegistry) this.obj).performSave();
                // An empty pair array yields an empty bundle that holds the single parcel.
                bundle = CommonUtils.bundleOf(Arrays.copyOf(new PairValue[0], 0));
                bundle.putParcelable("androidx.compose.ui.platform.DisposableSaveableStateRegistry", new SavedMapParcel(map));
                return bundle;
            case 1:
                return ((BundleSource) this.obj).toBundle();
            default:
                StateHandle handle = (StateHandle) this.obj;
                // The loops walk copies of flows and providers, so changes to the handle's own
                // maps during set do not affect the iteration.
                Map flows = MapUtils.copyOf((LinkedHashMap) handle.flows);
                for (Map.Entry entry : (Set<Map.Entry>) flows.entrySet()) {
                    String key = (String) entry.getKey();
                    // Each flow's current value replaces the stored value for its key.
                    handle.set(((MutableStateHolder) entry.getValue()).getValue(), key);
                }
                Map providers = MapUtils.copyOf((LinkedHashMap) handle.providers);
                for (Map.Entry entry : (Set<Map.Entry>) providers.entrySet()) {
                    String key = (String) entry.getKey();
                    // Providers run after flows, so for a key present in both, the provider's
                    // saved bundle wins.
                    handle.set(((StateBundleProvider) entry.getValue()).saveState(), key);
                }
                LinkedHashMap values = (LinkedHashMap) handle.values;
                PairValue[] pairs = new PairValue[values.size()];
                int index = 0;
                // The pair array keeps the LinkedHashMap's insertion order.
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    pairs[index] = new PairValue((String) entry.getKey(), entry.getValue());
                    index++;
                }
                bundle = CommonUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
                return bundle;
        }
    }
}
