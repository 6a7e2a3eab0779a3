/*
 * Stand-in for kotlin.jvm.functions.Function3 (a composable lambda taking its scope, the composer
 * and its changed flags). It is a real Function3, so Kotlin code can call it.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface TernaryFunction extends Function3<Object, Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second, Object third);
}
