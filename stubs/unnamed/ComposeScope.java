/*
 * Stand-in for kotlin.jvm.functions.Function0 (a no-argument callback: onClick, onBack, a lazy
 * initializer...). It is a real Function0, so Kotlin code and kotlinx can call it; call() and get()
 * are the other names some callers give invoke().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ComposeScope extends Function0<Object> {
    @Override
    Object invoke();

    default Object call() {
        return invoke();
    }

    default Object get() {
        return invoke();
    }
}
