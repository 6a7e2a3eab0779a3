package unnamed

import android.nfc.Tag
import androidx.lifecycle.viewModelScope
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** The vault's lock state (VaultLockState) as the NFC-write screen reads it. */
class StateOwner(@JvmField val state: DataFlow)

/** The stored profiles (a list of SpaConfig). */
class Repository(@JvmField val source: RepositorySource)

class RepositorySource(@JvmField val items: DataFlow)

/** The app's settings (AppSettings). */
class PreferenceHolder(@JvmField val store: PreferenceSource)

class PreferenceSource(@JvmField val flow: DataFlow)

/** Makes the notices from the profiles, the lock state and the settings (ConfigState's combine). */
class ConfigCombiner(arity: Int, completion: Continuation<*>?) : Function4<Any?, Any?, Any?, Continuation<Any?>, Any?> {
    override fun invoke(profiles: Any?, lock: Any?, settings: Any?, completion: Continuation<Any?>): Any? {
        val vault = lock as VaultLockState
        return ConfigUiState(!(settings as AppSettings).nfcKnockEnabled, !vault.lockEnabled, vault.status == LockState.LOCKED, false)
    }
}

/**
 * The key records a write leaves on the tag: this profile's new token (a nonce and
 * HMAC-SHA256(tag key, nonce || nickname)), then, when other configs are kept, the tag's tokens of
 * the other profiles (this profile's old ones are dropped).
 */
class TagActionBlock(arity: Int, private val session: NfcKnockViewModel?, kind: Int) : (List<ByteArrayKey>) -> List<ByteArrayKey> {
    override fun invoke(old: List<ByteArrayKey>): List<ByteArrayKey> {
        val vm = session!!
        val key = vm.tagKey()
        val token = ConfigOperation(vm.nickname, 12).invoke(key) as ByteArrayKey
        if (vm.keepOtherConfigs.value != true) return listOf(token)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return listOf(token) + old.filterNot {
            mac.update(it.bytes, 0, 16)
            MessageDigest.isEqual(mac.doFinal(vm.nickname.toByteArray(Charsets.UTF_8)), it.bytes.copyOfRange(16, 48))
        }
    }
}

/** NfcKeyWriter.processTag as compiled code calls it, with the caller's continuation passed by hand. */
fun NfcKeyWriter.processTag(tag: Tag, update: (List<ByteArrayKey>) -> List<ByteArrayKey>, completion: Continuation<Any?>): Any? {
    val call: suspend () -> Any? = { processTag(tag, update) }
    return call.startCoroutineUninterceptedOrReturn(completion)
}

/**
 * The NFC-write screen's view model (ConfigState holds its state): while Ready, a touched tag is
 * written with the profile's key record (NfcTagWriteContinuation); a tag touched during a write
 * waits and is written when the first was lost.
 */
class NfcKnockViewModel(
    handle: StateHandle,
    io: Dispatcher,
    main: Dispatcher,
    helper: NfcKeyWriter,
    profiles: Repository,
    lock: StateOwner,
    settings: PreferenceHolder,
    @JvmField val tagKey: () -> ByteArray,
    private val settingsController: SessionController,
) : ConfigState(handle, io, main, helper, null, profiles, profiles, lock, settings) {
    @JvmField
    val state: MutableStateHolder = configState

    @JvmField
    val keepOtherConfigs: ValueFlow = keepOtherConfigsFlow

    private val permissionRefused = MutableStateFlow(false)

    @JvmField
    val notices: ValueFlow = FlowOps.stateIn(
        combine(combinedFlow, permissionRefused) { notices, refused -> (notices as ConfigUiState).copy(detail = refused) },
        viewModelScope, SharingPolicy(5000L), ConfigUiState(false, false, false, false),
    )

    @JvmField
    val ndefHelper: NfcKeyWriter = helper

    val coroutineConfig: Dispatcher get() = ioScope

    @JvmField
    val writing = AtomicBoolean(false)

    @Volatile
    @JvmField
    var pendingTag: Tag? = null

    /** The state the last write started from, for a tag touched after a failure or a loss. */
    private var writeFrom: Ready? = null

    fun onTagDiscovered(tag: Tag) = handleTag(tag)

    @Suppress("UNCHECKED_CAST")
    fun handleTag(tag: Tag) {
        if (writing.getAndSet(true)) {
            pendingTag = tag
            return
        }
        val from = state.value as? Ready ?: writeFrom
        if (from == null) {
            writing.set(false)
            return
        }
        writeFrom = from
        pendingTag = null
        state.updateState(null, Scanning.INSTANCE)
        viewModelScope.launch(block = NfcTagWriteContinuation(this, tag, from, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onNfcAvailable() {
        val current = state.value
        if (current is Unavailable || current is Disabled) state.updateState(null, Ready.INSTANCE)
    }

    /** No NFC to use: the hardware is there but off (present), or there is none. */
    fun onNfcUnavailable(present: Boolean) {
        state.updateState(null, if (present) Disabled.INSTANCE else Unavailable.INSTANCE)
    }

    /** Turns NFC knock on in the settings (SuspendTask case 8). */
    fun enableNfcKnock() {
        CoroutineLauncher.launch(viewModelScope, null, SuspendTask(settingsController, null, 8), 3)
    }

    /** As SavedStateHandle.set: the saved value and the state flow made from it. */
    fun setKeepOtherConfigs(keep: Boolean) {
        config.store.primary["keep_other_configs"] = keep
        val flow = config.store.tertiary["keep_other_configs"] ?: config.store.secondary["keep_other_configs"]
        (flow as MutableStateHolder).value = keep
    }

    fun onPermissionResult(granted: Boolean, showRationale: Boolean) {
        permissionRefused.value = !granted && !showRationale
    }
}
