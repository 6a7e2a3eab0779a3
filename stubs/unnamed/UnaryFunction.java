/*
 * Stand-in for kotlin.jvm.functions.Function1 (a one-argument callback, or a suspend lambda taking
 * only its continuation). It is a real Function1, so Kotlin code and kotlinx can call it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1<Object, Object> {
    @Override
    Object invoke(Object value);
}
