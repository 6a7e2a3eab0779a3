/* Stands for kotlin.jvm.internal.FunctionBase: b() is the arity. */
package unnamed;

public interface eh1 {
    int b();
}
