// Stand-in for androidx.collection's MutableScatterSet: an open-addressing set whose metadata words hold one byte per slot (below 128 = occupied, 0x80 = empty).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SwissSet {
    public Object[] elements = new Object[7];
    public long[] metadata = emptyMetadata(1);
    private final List<Object> items = new ArrayList<>();

    private static long[] emptyMetadata(int words) {
        long[] meta = new long[words + 1];
        Arrays.fill(meta, 0x8080808080808080L);
        return meta;
    }

    public boolean add(Object element) {
        if (items.contains(element)) {
            return false;
        }
        items.add(element);
        int words = (items.size() + 8) / 8;
        Object[] slots = new Object[words * 8 - 1];
        long[] meta = emptyMetadata(words);
        for (int i = 0; i < items.size(); i++) {
            slots[i] = items.get(i);
            meta[i >> 3] &= ~(0xFFL << ((i & 7) * 8));
        }
        elements = slots;
        metadata = meta;
        return true;
    }

    public boolean contains(Object element) {
        return items.contains(element);
    }

    public int size() {
        return items.size();
    }
}
