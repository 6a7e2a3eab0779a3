package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The encrypted vault: master keys in the keystore, the keyset they wrap in the vault
 * preferences, and the session that holds the opened keyset while unlocked.
 */
class VaultManager(context: Context) {
    @JvmField
    val metadata = VaultMetadataStore(context)

    @JvmField
    val components = VaultComponents(KeyStoreManager(), KeysetStore(context), metadata)

    @JvmField
    val session = VaultSession()

    @JvmField
    val lockState = MutableStateHolder(VaultLockState(LockStatus.LOCKED, metadata.read().lockEnabled))

    /** Opens the vault under its active master key; fails with "no vault" before one exists. */
    suspend fun unlock(): Any? = runStep { VaultUnlocker(this, it).invokeSuspend(UnitValue.INSTANCE) }

    /** Moves the keyset under a new master key made with or without the app lock. */
    suspend fun setLockEnabled(enabled: Boolean) {
        runStep { VaultUnlocker(this, enabled, it).invokeSuspend(UnitValue.INSTANCE) }
    }

    /** Drops the opened keyset; the next use needs an unlock. */
    fun lock() {
        session.openVault.updateState(null, null)
        while (true) {
            val current = lockState.value
            if (lockState.compareAndSet(current, VaultLockState.copy(current as VaultLockState, LockStatus.LOCKED, false, 2))) {
                break
            }
        }
    }

    private suspend fun runStep(step: (Continuation2) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> step(Resumer(continuation)) }

    private class Resumer(private val continuation: Continuation<Any?>) : Continuation2 {
        override val context: CoroutineContext
            get() = continuation.context

        override fun resumeWith(result: Result<Any?>) {
            continuation.resumeWith(result)
        }
    }
}
