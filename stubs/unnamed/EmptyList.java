// Stand-in for kotlin.collections.EmptyList: the shared empty read-only list.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyList {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyList() {
    }
}
