/*
 * Supplies a fixed set of feature flags. buildFlagMap creates a fresh insertion-ordered map of
 * fifteen short keys, each mapped to Boolean.TRUE, and wraps it unmodifiable in a FlagMap. The
 * config and state passed to the constructor are held but not read by buildFlagMap.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FeatureFlags implements FlagProvider, ComponentSource, EntryPointHolder, GeneratedComponent {
    public final ComponentConfig config;
    public final ComponentState stateHolder;

    public final FlagMap buildFlagMap() {
        // A capacity of 21 holds the fifteen entries under the default 0.75 load factor without a
        // rehash.
        LinkedHashMap linkedHashMap = new LinkedHashMap(21);
        int moduleMarker = FeatureModule.LOAD_MARKER;
        Boolean enabled = Boolean.TRUE;
        linkedHashMap.put("lp", enabled);
        int tableMarker = FeatureTable.LOAD_MARKER;
        linkedHashMap.put("dt", enabled);
        linkedHashMap.put("zc0", enabled);
        linkedHashMap.put("if0", enabled);
        linkedHashMap.put("fs0", enabled);
        linkedHashMap.put("xh1", enabled);
        linkedHashMap.put("my1", enabled);
        linkedHashMap.put("s02", enabled);
        linkedHashMap.put("dc2", enabled);
        linkedHashMap.put("xp2", enabled);
        linkedHashMap.put("kr2", enabled);
        linkedHashMap.put("r93", enabled);
        linkedHashMap.put("em3", enabled);
        linkedHashMap.put("fr3", enabled);
        linkedHashMap.put("lk4", enabled);
        Map unmodifiableMap = linkedHashMap.isEmpty()
                ? Collections.EMPTY_MAP
                : Collections.unmodifiableMap(linkedHashMap);
        return new FlagMap(unmodifiableMap);
    }

    public FeatureFlags(ComponentState stateHolder, ComponentConfig config) {
        this.stateHolder = stateHolder;
        this.config = config;
    }
}
