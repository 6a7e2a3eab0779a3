/*
 * Stand-in for kotlin.jvm.functions.Function1 under the name ScreenContentLambda gives its value
 * callbacks (onValueChange, onPlaced, an error reporter).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ValueCallback extends Function1<Object, Object> {
}
