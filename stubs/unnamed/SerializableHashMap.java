/*
 * Stand-in for kotlin.collections.builders.MapBuilder as a set builder uses it: its keys in insertion
 * order; prepare() makes it read-only.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class SerializableHashMap implements Serializable {
    public static final SerializableHashMap EMPTY = new SerializableHashMap();

    static {
        EMPTY.prepare();
    }

    private final ArrayList<Object> keys = new ArrayList<>();
    private boolean readOnly;
    public int count;

    /** The new key's index, or -(index + 1) of a key already there. */
    public int addKey(Object key) {
        checkMutable();
        int index = keys.indexOf(key);
        if (index >= 0) {
            return -index - 1;
        }
        keys.add(key);
        count = keys.size();
        return count - 1;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public void clear() {
        checkMutable();
        keys.clear();
        count = 0;
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public int findKey(Object key) {
        return keys.indexOf(key);
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public void removeAt(int index) {
        checkMutable();
        keys.remove(index);
        count = keys.size();
    }

    public void prepare() {
        readOnly = true;
    }
}
