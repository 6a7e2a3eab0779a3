/*
 * Exposes the keys of a SerializableHashMap as a serializable mutable set. Every query and update
 * goes straight to that map, so the set and the map share one state. Bulk operations check that
 * the map is mutable before delegating to the inherited element-by-element logic.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class SerializableHashSet extends VisitorHolder implements Serializable {

    /**
     * EMPTY wraps the shared empty map instance.
     */
    public static final SerializableHashSet EMPTY = new SerializableHashSet(SerializableHashMap.EMPTY);

    public final SerializableHashMap map;

    public SerializableHashSet() {
        super(0);
        this.map = new SerializableHashMap();
    }

    public SerializableHashSet(SerializableHashMap map) {
        super(0);
        // The map must be non-null; getClass fails fast with a NullPointerException otherwise.
        map.getClass();
        this.map = map;
    }

    @Override
    public final int getSize() {
        return map.count;
    }

    @Override
    public final boolean add(Object element) {
        // Reports a change when addKey returns a non-negative index.
        return map.addKey(element) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        map.checkMutable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return map.containsKey(element);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new KeyIterator(map, (byte) 1);
    }

    @Override
    public final boolean remove(Object element) {
        SerializableHashMap map = this.map;
        map.checkMutable();
        // A negative index from findKey means the element is absent and nothing is removed.
        int found = map.findKey(element);
        if (found < 0) return false;
        map.removeAt(found);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        map.checkMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        map.checkMutable();
        return super.retainAll(collection);
    }
}
