package unnamed

import android.content.Intent
import com.journeyapps.barcodescanner.ScanIntentResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The profile editor view model's (KnockController) own pieces: its save, the suspend lambdas it
 * launches (start kind 0, decrypt kind 5; the load is MergedSuspendLambda kind 19), its screen and
 * the scanner answer.
 */

object KnockEditor {
    private fun update(controller: KnockController, change: (KnockState) -> KnockState) {
        val store = controller.stateFlow
        while (true) {
            val current = store.value as KnockState
            if (store.compareAndSet(current, change(current))) return
        }
    }

    /**
     * Validates and stores the editor's profile under the name the editor was opened with (a new
     * profile has none, so a taken name is refused). The outcome is also put in the state's message.
     */
    @JvmStatic
    suspend fun save(controller: KnockController): Outcome {
        val profile = (controller.stateFlow.value as KnockState).profile
        val result = controller.keyStoreA.buildTarget(KnockProfiles.toForm(profile), controller.nickname)
        val message: Any? = if (result is Success) ProfileSaved(result.value as SpaConfig) else (result as Failure).error
        update(controller) { KnockState.copy(it, false, null, null, null, message, 31) }
        return result
    }
}

/**
 * The editor's decrypt of pending encrypted config text (kind 5). The right password applies the
 * text and closes the prompt; a wrong one keeps the prompt open marked wrong; text that cannot be
 * read closes the prompt and shows why. The password is wiped on every path.
 */
class SendLambda(
    private val controller: KnockController,
    private val text: String,
    private val password: SecureChars,
    completion: Continuation<*>?,
    kind: Byte
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run() {
        val result = try {
            withContext(Dispatchers.Default) { ConfigTextCodec.decrypt(text, password.value) }
        } finally {
            password.wipe()
        }
        if (result is Success) {
            controller.pendingEncryptedMessage = null
            controller.applyConfigString(result.value as String)
        }
        val store = controller.stateFlow
        while (true) {
            val current = store.value as KnockState
            val next = when {
                result is Success -> KnockState.copy(current, false, null, null, null, null, 45)
                (result as Failure).error == WrongPassword -> KnockState.copy(current, false, null, null, AckState(true), null, 45)
                else -> KnockState.copy(current, false, null, null, null, result.error, 13)
            }
            if (store.compareAndSet(current, next)) break
        }
    }
}

/**
 * The editor's start (kind 0): an editor opened on a stored profile whose load has not filled it
 * yet (still busy) loads it again.
 */
class ResetLambda(private val controller: KnockController, completion: Continuation<*>?, kind: Byte) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val name = controller.nickname
        return if (name != null && (controller.stateFlow.value as KnockState).busy) {
            MergedSuspendLambda(controller, name, null, 19).invoke(scope, continuation)
        } else {
            Unit
        }
    }
}

/**
 * The editor: the profile's main fields and OpenPGP keys (each picked in the provider app), the
 * question for parsed config text (apply all or keys only), the last outcome, and Save (which calls
 * onSaved with the stored profile).
 */
fun ProfileEditorScreen(controller: KnockController, composer: ai1, scope: CoroutineScope, onSaved: (SpaConfig) -> Unit) {
    val state = controller.stateFlow.value as KnockState
    val profile = state.profile
    composer.text(profile.kind.name)
    composer.text(profile.nickname)
    if (profile.kind == Action.WAKE_ON_LAN) {
        composer.text(profile.extra.macAddress)
    } else {
        composer.text(profile.connection.server)
        composer.text(profile.connection.protocol.name + " " + profile.connection.port)
        composer.text("Recipient key " + keyText(profile.access.gpgRecipient))
        composer.action("Select recipient key") { controller.handleEvent(OpenSession(PendingSession.RECIPIENT)) }
        composer.text("Signing key " + keyText(profile.access.gpgSigner))
        composer.action("Select signing key") { controller.handleEvent(OpenSession(PendingSession.SIGNER)) }
    }
    if (state.parsedConfig != null) {
        composer.action("Apply all") { controller.handleEvent(LegacyEvent(true)) }
        composer.action("Keys only") { controller.handleEvent(LegacyEvent(false)) }
    }
    if (state.passwordPrompt != null) {
        composer.text(if (state.passwordPrompt.wrongPassword) "Wrong password" else "Password")
        composer.action("Cancel") { controller.handleEvent(PasswordDismissed) }
    }
    state.message?.let {
        val text = when (it) {
            is UiText -> it
            is ProfileError -> it.toUiText()
            else -> null
        }
        composer.text(if (it is ProfileSaved) "Saved" else if (text != null && composer.context != null) text.asString(composer.context) else it.toString())
    }
    composer.action("Save") {
        scope.launch {
            val result = KnockEditor.save(controller)
            if (result is Success) onSaved(result.value as SpaConfig)
        }
    }
}

/** An OpenPGP key id as the editor shows it: 16 hex digits, or none. */
private fun keyText(id: GpgKeyId?): String = if (id == null) "none" else String.format("%016X", id.value)

/**
 * The scanner's answer (zxing-android-embedded's result intent): a scanned text goes to the
 * editor as config text. Returns false when nothing was scanned.
 */
fun onScanResult(controller: KnockController, resultCode: Int, data: Intent?): Boolean {
    val contents = ScanIntentResult.parseActivityResult(resultCode, data).contents ?: return false
    controller.handleEvent(RawConfigEvent(contents))
    return true
}
