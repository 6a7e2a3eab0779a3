/*
 * Exposes a SwissSet through the java.util.Set interface. The constructor stores the same set in
 * both source and target; reads go through source and writes through target, so every change is
 * visible at once. Bulk add, remove and retain report a change by comparing the set's size before
 * and after. Iteration and array conversion delegate to SetWrapperIterator and ArrayHelpers, each
 * given this wrapper.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MutableSetWrapper implements MappedMarker, Set, MutableSetMarker {
    public final SwissSet source;
    public final SwissSet target;

    public MutableSetWrapper(SwissSet swissSet) {
        this.source = swissSet;
        this.target = swissSet;
    }

    @Override
    public final boolean add(Object obj) {
        return this.target.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        SwissSet set = this.target;
        int sizeBefore = set.size;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            set.addElement(iterator.next());
        }
        // Elements already present leave the size unchanged, so adding only duplicates returns
        // false.
        return sizeBefore != set.size;
    }

    @Override
    public final void clear() {
        this.target.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.source.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!this.source.contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another wrapper of exactly this class whose underlying sets are equal; a
        // plain Set with the same elements compares unequal.
        if (obj == null || MutableSetWrapper.class != obj.getClass()) {
            return false;
        }
        return this.source.equals(((MutableSetWrapper) obj).source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new SetWrapperIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.target.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        SwissSet set = this.target;
        int sizeBefore = set.size;
        for (Object element : (Iterable) collection) {
            set.removeElement(element);
        }
        return sizeBefore != set.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        SwissSet set = this.target;
        Object[] elements = set.elements;
        int sizeBefore = set.size;
        long[] metadata = set.metadata;
        // Each long packs eight per-slot bytes, and the loop scans groups 0 through lastGroup. A
        // metadata array of length 1 or less therefore scans nothing.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // skip groups of eight slots that hold no live element
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Every group before lastGroup scans 8 slots, and lastGroup scans 7 before the
                    // loop stops. Example: with metadata length 3, group 0 covers indices 0 to 7
                    // and group 1 covers indices 8 to 14.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A byte below 128 marks an occupied slot, and its element is removed
                        // unless the collection contains it. The local word is shifted right by 8
                        // to reach the next slot, so removeAt changing the set does not disturb
                        // the scan.
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + slot;
                            if (!IterableHelpers.contains((Iterable) collection, elements[index])) {
                                set.removeAt(index);
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return sizeBefore != set.size;
    }

    @Override
    public final int size() {
        return this.source.size;
    }

    @Override
    public final Object[] toArray() {
        return ArrayHelpers.copyToArray(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        return ArrayHelpers.copyToTypedArray(this, objArr);
    }

    @Override
    public final String toString() {
        return this.source.toString();
    }
}
