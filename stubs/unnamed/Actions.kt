/*
 * Stand-in for the action TaskLambda tag 11 (nothing creates it) dispatches first, and the
 * dispatch call on ActionDispatcher with the continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation

object Actions {
    @JvmField
    val INITIAL: Any = Actions
}

fun ActionDispatcher.dispatch(action: Any?, continuation: Continuation<Any?>): Any? = invoke(action)
