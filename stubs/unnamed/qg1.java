/*
 * Stand-in for kotlin.jvm.functions.Function1 under its shrunk name: f(value) is invoke(value).
 */
package unnamed;

public interface qg1 extends UnaryFunction {
    Object f(Object value);

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}
