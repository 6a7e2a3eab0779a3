/*
 * Stand-in for kotlin.jvm.functions.Function1<Any?, Any?> under a shrunk name (a suspend lambda
 * taking only its continuation).
 */
package unnamed

interface Invocable1 : Function1<Any?, Any?>
