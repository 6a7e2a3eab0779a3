/*
 * Two coroutine bodies share this class, chosen by mode at construction. Mode 0 reads the active
 * master-key alias from the vault metadata and unlocks the vault session with it. Mode 1 needs an
 * already unlocked session: it re-wraps the keyset under a freshly generated Android Keystore key,
 * persists the new alias and lock setting, deletes the previous alias's material and updates the
 * published lock state. If any step up to the metadata commit fails, the new key material is
 * removed and the old alias stays active.
 */
package unnamed

import java.security.KeyStore
import java.util.UUID

class VaultUnlocker : SuspendLambda, Invocable1 {

    /**
     * 0 selects the unlock body; any other value selects the key-rotation body.
     */
    val mode: Byte

    val vault: VaultManager

    // In mode 0 this doubles as the resume flag of the state machine.
    var lockEnabled: Boolean = false

    constructor(vault: VaultManager, lockEnabled: Boolean, completion: Continuation2) : super(1, completion) {
        mode = 1
        this.vault = vault
        this.lockEnabled = lockEnabled
    }

    /**
     * Each call runs a fresh instance with the same vault. The mode-1 branch of invokeSuspend has
     * no suspension point, so its result is dropped and Unit is returned.
     */
    override fun invoke(p1: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.INSTANCE
        val vault = this.vault
        val completion = p1 as Continuation2
        when (mode.toInt()) {
            0 -> return VaultUnlocker(vault, completion).invokeSuspend(unit)
            else -> {
                VaultUnlocker(vault, lockEnabled, completion).invokeSuspend(unit)
                return unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.INSTANCE
        val vault = this.vault
        when (mode.toInt()) {
            0 -> {
                val resumed = this.lockEnabled
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                        return unit
                    }
                    ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultUtils.throwOnFailure(result)
                    val activeAlias = vault.metadata.read().masterKeyAlias
                    if (activeAlias != null) {
                        val session = vault.session
                        val block = VaultSuspendLambda(vault, activeAlias, null, 13)
                        // Marking the frame as resumed before unlock means a later resume only
                        // rethrows a failure or returns Unit.
                        this.lockEnabled = true
                        val outcome = session.unlock(block, this)
                        val suspended = Completion.COROUTINE_SUSPENDED
                        if (outcome === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    ErrorLog.fail("no vault")
                }
                return null
            }
            else -> {
                val lockEnabled = this.lockEnabled
                ResultUtils.throwOnFailure(result)
                val components = vault.components
                val keysets = components.second as KeysetStore
                val keys = components.first as KeyStoreManager
                // Rotation needs the session's current unlocked value; without one it fails with
                // "vault locked" and changes nothing.
                val unlocked = vault.session.keys.current.value
                if (unlocked != null) {
                    val keyset = (unlocked as UnlockedVault).keyset
                    val metadata = components.third as VaultMetadataStore
                    val previousAlias = metadata.read().masterKeyAlias
                    // The random UUID suffix gives each rotation its own alias, so the new key
                    // never overwrites the one still in use.
                    val alias = "fwknop_master_" + UUID.randomUUID()
                    try {
                        // The new key's options carry lockEnabled. The keyset is then written,
                        // encrypted under that key, into shared preferences named for the alias.
                        keys.generateKey(alias, KeyOptions(lockEnabled))
                        val masterKey = MasterKeys.fromUri("android-keystore://" + alias)
                        KeysetIo.writeEncrypted(
                            keyset,
                            SharedPrefsKeysetWriter(keysets.context, KeysetStore.prefName(alias), "fwknop_vault"),
                            masterKey,
                            ByteArray(0)
                        )
                        components.register(alias, keyset)
                        // A commit that returns false counts as a failure and goes through the
                        // same cleanup as a thrown exception.
                        if (!metadata.preferences().edit().putString("active_alias", alias).putBoolean("lock_enabled", lockEnabled).commit()) {
                            throw IllegalStateException("vault metadata not persisted")
                        }
                    } catch (e: Exception) {
                        try {
                            keysets.delete(alias)
                        } catch (ignored: Throwable) {
                        }
                        try {
                            (keys.keyStore.value as KeyStore).deleteEntry(alias)
                        } catch (ignored: Throwable) {
                        }
                        throw e
                    }
                    // drop the key material of the alias that was active before
                    if (previousAlias != null) {
                        // This runs only after the new alias has been committed as active, so the
                        // old material is removed only once it is no longer the persisted alias.
                        try {
                            keysets.delete(previousAlias)
                        } catch (ignored: Throwable) {
                        }
                        try {
                            (keys.keyStore.value as KeyStore).deleteEntry(previousAlias)
                        } catch (ignored: Throwable) {
                        }
                    }
                    val uiState = vault.lockState
                    // The lock state is updated by retrying compareAndSet, so a concurrent change
                    // between the read and the write leads to another copy instead of being
                    // overwritten.
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, VaultLockState.copy(current as VaultLockState, null, lockEnabled, 1))) {
                            break
                        }
                    }
                } else {
                    ErrorLog.fail("vault locked")
                    return null
                }
                return unit
            }
        }
    }

    constructor(vault: VaultManager, completion: Continuation2) : super(1, completion) {
        mode = 0
        this.vault = vault
    }
}
