/*
 * A view reads and writes its slot through the map's arrays on every call and keeps no copy of the
 * key or value. equals and hashCode follow the Map.Entry contract: the view equals any entry with
 * an equal key and value, and the hash XORs the key and value hashes, counting null as 0. setValue
 * first checks that the map is mutable, and it creates the values array on the first write, sized
 * to the keys array.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

// MapEntryView: index-based, fail-fast Map.Entry view over a BackingMap's parallel
// key and value arrays. Each instance captures an index and the map's modification
// count at creation time; accessors throw ConcurrentModificationException once the
// backing map has been modified. setValue writes directly into the map's value array
// at the captured index.
public final class MapEntryView implements Map.Entry, MutableEntryMarker {
    public final BackingMap map;
    public final int index;
    public final int expectedModCount;

    public MapEntryView(BackingMap map, int index) {
        super();
        this.map = map;
        this.index = index;
        // Taken once; any later change to modCount makes every accessor of this view throw.
        expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry propertyGroup = (Map.Entry) other;
            if (Objects2.areEqual(propertyGroup.getKey(), getKey()) && Objects2.areEqual(propertyGroup.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForComodification();
        return map.keys[index];
    }

    @Override
    public final Object getValue() {
        checkForComodification();
        Object[] mapContainer = map.values;
        // Throws NullPointerException when the values array has not been created yet.
        mapContainer.getClass();
        return mapContainer[index];
    }

    @Override
    public final int hashCode() {
        Object label = getKey();
        int dep = 0;
        int nLeaves = label != null ? label.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            dep = value.hashCode();
        }
        // For example, a key hash of 3 and a value hash of 5 give 3 ^ 5 = 6.
        return dep ^ nLeaves;
    }

    @Override
    public final Object setValue(Object pathSection) {
        checkForComodification();
        BackingMap parent = map;
        parent.checkIsMutable();
        Object[] ownContainer = parent.values;
        // The values array is created lazily, with one slot per key, before the first write.
        if (ownContainer == null) {
            int capacity = parent.keys.length;
            if (capacity < 0) {
                ErrorLog.fail("capacity must be non-negative.");
                return null;
            }
            ownContainer = new Object[capacity];
            parent.values = ownContainer;
        }
        int i = index;
        // Returns the previous value, as Map.Entry.setValue requires.
        Object entryObject = ownContainer[i];
        ownContainer[i] = pathSection;
        return entryObject;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
