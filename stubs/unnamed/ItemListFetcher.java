/*
 * Stand-in for kotlin.jvm.functions.Function1 as a suspend lambda without parameters: invoke takes
 * the caller's continuation and gives the value or COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ItemListFetcher extends Function1<Object, Object> {
    @Override
    Object invoke(Object completion);
}
