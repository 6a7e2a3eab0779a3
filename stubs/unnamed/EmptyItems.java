/*
 * Stand-in for Kotlin's EmptyList (emptyList()) under a shrunk name.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyItems() {
    }
}
