/* Stand-in for kotlin.coroutines.Continuation<Any?> as compiled code names it (untyped), for Kotlin callers. */
package unnamed

typealias AnyContinuation = kotlin.coroutines.Continuation<Any?>
