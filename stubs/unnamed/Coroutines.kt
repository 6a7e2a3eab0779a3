/*
 * Stand-in for kotlinx.coroutines builders under a shrunk holder name: launch (the mask leaves
 * context and start at their defaults), withContext called with an explicit continuation, and
 * MutatorMutex.mutate (the block runs under the lock when it is a Mutex); and the factory that
 * viewModel() takes by default (the owner's default factory, else one that calls the no-argument
 * constructor).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object Coroutines {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: Any, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = {
            kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
        }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun mutate(lock: Any?, block: Any): Any? {
        val body = block as suspend () -> Any?
        return if (lock is Mutex) lock.withLock { body() } else body()
    }

    @JvmStatic
    fun defaultKey(owner: Any?, composer: ComposeContext): ViewModelKey = ViewModelKey(
        (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: androidx.lifecycle.ViewModelProvider.NewInstanceFactory()
    )
}
