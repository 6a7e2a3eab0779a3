/*
 * Stand-in for a suspending two-argument reducer as compiled code calls it: process(first, second,
 * continuation) returns the result or COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface NdefProcessor {
    Object process(Object first, Object second, Continuation<?> completion);
}
