// Stand-in for androidx.collection's ScatterSet.asSet(): a java.util.Set view of a SwissSet.
package unnamed;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SwissSetWrapper extends AbstractSet<Object> {
    public final SwissSet set;

    public SwissSetWrapper(SwissSet set) {
        this.set = set;
    }

    @Override
    public Iterator<Object> iterator() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < set.size(); i++) {
            list.add(set.elements[i]);
        }
        return list.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
