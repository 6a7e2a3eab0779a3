/*
 * Stands for kotlin.enums.EnumEntries (an enum's entries as a list), renamed by the shrinker.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class EnumValueList extends AbstractList<Object> {
    public final List<?> entries;

    public EnumValueList(List<?> entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
