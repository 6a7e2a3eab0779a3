// Stand-in for kotlin.enums.EnumEntries: the constants of an enum as a read-only list.
package unnamed;

import java.util.AbstractList;

public final class EntryList<E> extends AbstractList<E> {
    private final E[] constants;

    public EntryList(E[] constants) {
        this.constants = constants.clone();
    }

    @Override
    public E get(int index) {
        return constants[index];
    }

    @Override
    public int size() {
        return constants.length;
    }
}
