package unnamed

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
 * The editor: a field for each text value and a choice for each enumerated value of the profile's
 * kind, each change sent to the view model as the event that carries it; the OpenPGP keys (each
 * picked in the provider app), the password of encrypted config text ([password] keeps the field's
 * value; ScreenContentLambda kind 26 without confirmation), the question for parsed config text
 * (apply all or keys only), the last outcome, and Save (which calls onSaved with the stored profile).
 */
fun ProfileEditorScreen(controller: KnockController, composer: ai1, scope: CoroutineScope, password: TextState, onSaved: (SpaConfig) -> Unit) {
    val state = controller.stateFlow.value as KnockState
    val profile = state.profile
    // Each change is made on the profile as it is when the change comes.
    fun current() = (controller.stateFlow.value as KnockState).profile
    fun field(label: String, value: String, event: (String) -> KnockEvent) = composer.field(label, value) { controller.handleEvent(event(it)) }
    // A choice: the value shown, then a dropdown item (ComposeLambdaSwitch mode 5) for each value.
    fun <T> choice(label: String, value: T, values: List<T>, event: (T) -> KnockEvent) {
        val names = values.map { it?.toString() ?: "NONE" }
        composer.text("$label: ${names[values.indexOf(value)]}")
        val onPick = UnaryCallback { name -> controller.handleEvent(event(values[names.indexOf(name)])) }
        labelled(composer, { "$label: $it" }) { ComposeLambdaSwitch(names, onPick, MenuState(false), 5.toByte()).invoke(ColumnArea.INSTANCE, composer, 0) }
    }
    // An OpenPGP key row (ComposeLambdaSwitch mode 3): its title, the key id or none, and the pick button.
    fun keyRow(title: String, id: GpgKeyId?, pick: String, session: PendingSession) = labelled(composer, { pick }) {
        ComposeLambdaSwitch(ComposeScope { controller.handleEvent(OpenSession(session)) }, title, id, 3.toByte()).invoke(RowArea.INSTANCE, composer, 0)
    }
    val onOff = listOf(false, true)
    composer.text(profile.kind.name)
    field("Name", profile.nickname) { HostEvent(it) }
    if (profile.kind == ProfileType.WAKE_ON_LAN) {
        val e = profile.extra
        field("MAC address", e.macAddress) { ExtraEvent(current().extra.copy(macAddress = it)) }
        field("Broadcast address", e.broadcast) { ExtraEvent(current().extra.copy(broadcast = it)) }
        field("Port", e.port) { ExtraEvent(current().extra.copy(port = it)) }
        field("SecureOn password", e.password) { ExtraEvent(current().extra.copy(password = it)) }
    } else {
        val c = profile.connection
        field("Server", c.server) { ConnectionEvent(current().connection.copy(server = it)) }
        choice("Protocol", c.protocol, Protocol.entries) { ConnectionEvent(current().connection.copy(protocol = it)) }
        if (profile.kind == ProfileType.PORT_KNOCK) {
            field("Knock sequence", c.knockSequence) { ConnectionEvent(current().connection.copy(knockSequence = it)) }
            field("Knock delay", c.knockDelay) { ConnectionEvent(current().connection.copy(knockDelay = it)) }
        } else {
            field("Port", c.port) { ConnectionEvent(current().connection.copy(port = it)) }
            choice("Random port", c.randomPort, onOff) { ConnectionEvent(current().connection.copy(randomPort = it)) }
            val m = profile.message
            choice("Message", m.messageType, MessageType.entries) { MessageEvent(current().message.copy(messageType = it)) }
            field("Access", m.access) { MessageEvent(current().message.copy(access = it)) }
            field("Timeout", m.timeout) { MessageEvent(current().message.copy(timeout = it)) }
            choice("Keep open", m.keepOpen, onOff) { MessageEvent(current().message.copy(keepOpen = it)) }
            field("NAT address", m.natIp) { MessageEvent(current().message.copy(natIp = it)) }
            field("NAT port", m.natPort) { MessageEvent(current().message.copy(natPort = it)) }
            field("Command", m.command) { MessageEvent(current().message.copy(command = it)) }
            val s = profile.source
            choice("Source IP", s.sourceType, SourceType.entries) { SourceEvent(current().source.copy(sourceType = it)) }
            field("Allowed IP", s.allowIp) { SourceEvent(current().source.copy(allowIp = it)) }
            val a = profile.access
            choice("GPG", a.gpgEnabled, onOff) { AccessEvent(current().access.copy(gpgEnabled = it)) }
            field("Key", a.key) { AccessEvent(current().access.copy(key = it)) }
            choice("Key base64", a.keyBase64, onOff) { AccessEvent(current().access.copy(keyBase64 = it)) }
            field("HMAC key", a.hmacKey) { AccessEvent(current().access.copy(hmacKey = it)) }
            choice("HMAC key base64", a.hmacBase64, onOff) { AccessEvent(current().access.copy(hmacBase64 = it)) }
            choice("Digest", a.digest, DigestType.entries) { AccessEvent(current().access.copy(digest = it)) }
            choice("HMAC digest", a.hmacDigest, DigestType.entries) { AccessEvent(current().access.copy(hmacDigest = it)) }
            choice("Legacy", a.legacy, onOff) { AccessEvent(current().access.copy(legacy = it)) }
            keyRow("Recipient key", a.gpgRecipient, "Select recipient key", PendingSession.RECIPIENT)
            keyRow("Signing key", a.gpgSigner, "Select signing key", PendingSession.SIGNER)
        }
        val sv = profile.services
        choice("App after knock", sv.serviceType, listOf(null) + ServiceType.entries) { ServiceEvent(current().services.copy(serviceType = it)) }
        field("SSH URI", sv.sshUri) { ServiceEvent(current().services.copy(sshUri = it)) }
        field("OpenVPN profile", sv.openVpn) { ServiceEvent(current().services.copy(openVpn = it)) }
        field("WireGuard tunnel", sv.wireGuard) { ServiceEvent(current().services.copy(wireGuard = it)) }
        field("WireGuard key", sv.wireGuardKey) { ServiceEvent(current().services.copy(wireGuardKey = it)) }
    }
    if (state.parsedConfig != null) {
        composer.action("Apply all") { controller.handleEvent(LegacyEvent(true)) }
        composer.action("Keys only") { controller.handleEvent(LegacyEvent(false)) }
    }
    if (state.passwordPrompt != null) {
        if (state.passwordPrompt.wrongPassword) composer.text("Wrong password")
        ScreenContentLambda(ConfirmState(false), password, password, 26.toByte()).invoke(composer, 0)
        composer.action("OK") { controller.handleEvent(EncryptedSend((password.value as String).toCharArray())); password.value = "" }
        composer.action("Cancel") { password.value = ""; controller.handleEvent(PasswordDismissed) }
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

/**
 * Runs [row] and gives each action it added the label that [label] makes of its own: an icon-only
 * button or a dropdown item is named by the row it belongs to.
 */
private fun labelled(composer: ai1, label: (String) -> String, row: () -> Unit) {
    val before = composer.actions.keys.toSet()
    row()
    for (key in composer.actions.keys.filter { it !in before }) composer.actions[label(key)] = composer.actions.remove(key)!!
}
