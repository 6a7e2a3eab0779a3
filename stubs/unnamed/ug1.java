/*
 * Stand-in for kotlin.jvm.functions.Function2 under its shrunk name: e(first, second) is invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ug1 extends Function2<Object, Object, Object> {
    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}
