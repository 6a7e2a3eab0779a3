/*
 * Stand-in for kotlin.collections.listOf(element) under a shrunk holder name.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListHelpers {
    private ListHelpers() {
    }

    public static List<Object> listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
