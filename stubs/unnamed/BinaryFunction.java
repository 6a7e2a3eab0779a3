/*
 * Stand-in for kotlin.jvm.functions.Function2 (a composable lambda taking the composer and its
 * changed flags, or a suspend lambda taking its receiver and continuation). It is a real
 * Function2, so Kotlin code and kotlinx (launch, withContext...) can call it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2<Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second);
}
