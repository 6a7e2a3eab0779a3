/*
 * Stand-in for kotlin.jvm.functions.Function1 under the name the editor's section bodies give a
 * one-argument callback; it is a UnaryFunction, so it fits either name.
 */
package unnamed;

public interface UnaryCallback extends UnaryFunction {
}
