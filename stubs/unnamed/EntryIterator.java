/*
 * Stands for the iterator over kotlin.enums.EnumEntries (AbstractList's iterator), renamed by the
 * shrinker; the byte picks the iterator kind and only kind 0 (forward) is used.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class EntryIterator implements Iterator<Object> {
    private final List<?> list;
    private int index;

    public EntryIterator(List<?> list, byte kind) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        return list.get(index++);
    }
}
