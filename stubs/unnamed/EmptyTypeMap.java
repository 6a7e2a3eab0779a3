/*
 * Stand-in for navigation's empty typeMap (emptyMap<KType, NavType<*>>()): no argument of a route
 * needs a custom type.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyTypeMap {
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();

    private EmptyTypeMap() {
    }
}
