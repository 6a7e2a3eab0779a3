/*
 * Stand-in for kotlinx.coroutines' Deferred as a shrunk caller awaits it: await with its
 * continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation

interface Awaitable {
    fun await(continuation: Continuation<Any?>): Any?
}
