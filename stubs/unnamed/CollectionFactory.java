// Stand-in for Kotlin's listOf.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CollectionFactory {
    private CollectionFactory() {
    }

    public static List listOf(Object[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static List listOfSingle(Object item) {
        return Collections.singletonList(item);
    }
}
