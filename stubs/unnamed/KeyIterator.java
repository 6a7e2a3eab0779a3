/*
 * Stand-in for kotlin.collections.builders.MapBuilder's key iterator (kind picks keys, values or
 * entries; only keys are asked for here).
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class KeyIterator implements Iterator {
    private final SerializableHashMap map;
    private int next;

    public KeyIterator(SerializableHashMap map, byte kind) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return next < map.count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return map.keyAt(next++);
    }

    @Override
    public void remove() {
        map.removeAt(--next);
    }
}
