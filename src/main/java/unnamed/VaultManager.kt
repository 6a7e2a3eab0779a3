package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The encrypted vault: master keys in the keystore, the keyset they wrap and the vault metadata in
 * the vault preferences, the database opened with a passphrase only the keyset gives, and the
 * session that holds all of it while unlocked.
 */
class VaultManager(context: Context) {
    @JvmField
    val contextHolder = ContextHolder(context.applicationContext)

    @JvmField
    val metadata = VaultMetadataStore(context)

    @JvmField
    val settings = metadata

    private val keyStoreManager = KeyStoreManager()

    private val keysets = KeysetStore(context)

    private val aliasHolder = ActiveAliasHolder()

    private val databaseFiles = DatabaseFiles(context)

    private val passphraseEntry = PreferenceEntry(LazyValue({ metadata.preferences() }), "db_passphrase")

    @JvmField
    val components = VaultComponents(keyStoreManager, keysets, metadata, aliasHolder)

    @JvmField
    val keySetup = VaultKeySetup(MasterKeyLoader(keysets), keyStoreManager, aliasHolder, metadata, databaseFiles, passphraseEntry)

    @JvmField
    val wiper = VaultWiper(keyStoreManager, databaseFiles, metadata)

    @JvmField
    val passphraseDeriver = PassphraseDeriver(passphraseEntry)

    @JvmField
    val session = VaultSession()

    @JvmField
    val lockState = MutableStateHolder(VaultLockState(LockState.LOCKED, metadata.read().lockEnabled))

    /** The first start: makes the master key, the keyset and the database when there are none, then opens them. */
    suspend fun open(): Any? = runStep { VaultUnlockCoroutine(this, it, 1).invokeSuspend(UnitValue.INSTANCE) }

    /** Opens the vault under its active master key; fails with "no vault" before one exists. */
    suspend fun unlock(): Any? = runStep { VaultUnlocker(this, it).invokeSuspend(UnitValue.INSTANCE) }

    /** Moves the keyset under a new master key made with or without the app lock. */
    suspend fun setLockEnabled(enabled: Boolean) {
        runStep { VaultUnlocker(this, enabled, it).invokeSuspend(UnitValue.INSTANCE) }
    }

    /** Closes the database and drops the opened keyset; the next use needs an unlock. */
    fun lock() {
        (session.openVault.value as? OpenVault)?.database?.close()
        session.openVault.updateState(null, null)
        while (true) {
            val current = lockState.value
            if (lockState.compareAndSet(current, VaultLockState.copy(current as VaultLockState, LockState.LOCKED, false, 2))) {
                break
            }
        }
    }

    /** Deletes the database, the vault preferences and the master keys. */
    suspend fun wipe() {
        runStep { VaultUnlockCoroutine(this, it, 0).invokeSuspend(UnitValue.INSTANCE) }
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
