/*
 * Stand-in for kotlin.jvm.functions.Function1 used as a value transform (old value -> new value);
 * a UnaryFunction, so it can be passed where one is expected.
 */
package unnamed;

public interface Transform extends UnaryFunction {
}
