/*
 * Stand-in for the shrunk holder of Compose's semantics properties: a, their KProperty array
 * (ActionDispatcher cases 25 and 27).
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class yx3 {
    public static KProperty[] a = new KProperty[4];

    private yx3() {
    }
}
