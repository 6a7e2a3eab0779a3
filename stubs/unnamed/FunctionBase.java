/* Stand-in for kotlin.Function, the marker that every Kotlin function type (and so each composable lambda) implements. */
package unnamed;

public interface FunctionBase extends kotlin.Function<Object> {
}
