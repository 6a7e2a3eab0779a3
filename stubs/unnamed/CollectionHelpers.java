/*
 * Stand-in for kotlin.collections helpers under a shrunk holder name: listOf(array), plus, toSet,
 * and "does any element of the first lie in the second".
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static List<Object> listOf(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static List<Object> plus(Collection<?> first, Iterable<?> second) {
        return CollectionsKt.plus((Collection<Object>) first, (Iterable<Object>) second);
    }

    public static Set<Object> toSet(Iterable<?> items) {
        return CollectionsKt.toSet((Iterable<Object>) items);
    }

    public static boolean containsAny(Iterable<?> items, Object others) {
        Collection<?> set = others instanceof Collection ? (Collection<?>) others : CollectionsKt.toList((Iterable<?>) others);
        for (Object item : items) {
            if (set.contains(item)) {
                return true;
            }
        }
        return false;
    }
}
