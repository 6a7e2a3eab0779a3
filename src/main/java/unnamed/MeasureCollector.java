/*
 * Collects kd3 entries for one owner and index. Each addEntry call builds a kd3 from the owner's c
 * and b plus the given grid index and appends it to the list.
 */
package unnamed;

import java.util.ArrayList;

public final class MeasureCollector {
    public final za2 owner;
    public final int index;
    public final ArrayList entries = new ArrayList();

    public MeasureCollector(za2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void addEntry(int gridIndex) {
        za2 owner = this.owner;
        lx provider = owner.c;
        // When owner.c is null the call does nothing and no entry is added.
        if (provider == null) return;
        ld3 constraints = owner.b;
        kd3 entry = new kd3(provider, gridIndex, constraints, null);
        entries.add(entry);
    }
}
