/*
 * Stand-in for Kotlin's SuspendLambda (kotlin.coroutines.jvm.internal) under a shrunk name: a
 * suspend lambda's state machine, which create() copies for a new call; resuming runs invokeSuspend
 * as Completion does.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class CoroutineBlock(@JvmField val arity: Int, completion: Continuation<Any?>?) : Completion(completion) {
    open fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
