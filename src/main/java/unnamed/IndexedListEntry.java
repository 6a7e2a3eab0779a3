/*
 * Entry with a fixed index into a shared ArrayList, plus two Float and two us3 slots that start
 * null; H links its validity to membership in the list.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedListEntry implements u53 {

    public final int g;
    public final ArrayList h;

    public Float i;

    public Float j;

    public us3 k;

    public us3 l;

    public IndexedListEntry(ArrayList items, int index) {
        this.g = index;
        this.h = items;
        i = null;
        j = null;
        k = null;
        l = null;
    }

    // 仍在共享列表中时有效
    @Override
    public final boolean H() {
        // equals is not overridden, so contains compares identity; removing this instance from the
        // list makes H false at once.
        return h.contains(this);
    }
}
