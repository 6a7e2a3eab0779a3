package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The opened vault while unlocked (null while locked); unlocks run one at a time. */
class VaultSession {
    @JvmField
    val openVault = MutableStateHolder(null)

    @JvmField
    val view = SessionView(openVault)

    @JvmField
    val keys = view

    private val mutex = Mutex()

    /** Runs the unlock step [block] (a suspend lambda) under the session's lock. */
    @Suppress("UNCHECKED_CAST")
    fun unlock(block: Any, completion: Continuation<Any?>): Any? {
        val step = block as suspend () -> Any?
        val body: suspend () -> Any? = { mutex.withLock { step() } }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    class SessionView(@JvmField val current: StateFlow<Any?>)
}
