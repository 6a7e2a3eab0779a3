/*
 * Read-only Map.Entry that pairs a key with an EntryValue and carries before and after links to
 * neighbouring nodes. Key and value are fixed at construction, and setValue always throws.
 * Equality and hashing use both key and value, so a null key makes them throw.
 */
package unnamed;

import java.util.Map;

public final class MapEntryNode implements Map.Entry {
    public final Object key;
    public final EntryValue value;
    /**
     * Public and mutable, unlike key and value. This class never sets these links itself.
     */
    public MapEntryNode before;
    public MapEntryNode after;

    public MapEntryNode(Object key, EntryValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            // Only another MapEntryNode can compare equal; a different Map.Entry implementation
            // with the same key and value does not.
            if (o instanceof MapEntryNode) {
                MapEntryNode node = (MapEntryNode) o;
                if (key.equals(node.key) && value.equals(node.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        int hashCode = key.hashCode();
        // XOR of the key and value hashes, the same formula Map.Entry specifies, so equal nodes
        // produce equal hashes.
        return value.hashCode() ^ hashCode;
    }

    @Override
    public final Object setValue(Object o) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
