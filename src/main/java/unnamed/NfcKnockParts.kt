package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.provider.Settings
import androidx.lifecycle.ViewModel
import fr.dalrevia.fwknop.R
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The NFC-write screen's (NfcKnockScreenKt) own small pieces: its effect view model, its dimensions,
 * the notice composable, and the lambdas its composables build (callbacks, contents, restarts).
 */

/** A no-op one-argument callback (kinds 15 and 16: the prompt's default callbacks). */
class OneArgLambda(@JvmField val kind: Byte) : UnaryFunction {
    override fun invoke(value: Any?): Any? = Unit
}

/**
 * The prompt's reader-mode effect (kind 2): while enabled, with NFC present and on, the activity is
 * in reader mode and hands each tag to onTag on the main thread; without NFC onUnavailable is told
 * whether the hardware is there (off) or not. Disposing turns reader mode off.
 */
class PromptCallback(
    private val activity: Activity,
    private val onAvailable: ComposeScope,
    private val onUnavailable: UnaryFunction,
    private val enabled: Boolean,
    private val onTag: UnaryFunction,
    kind: Byte,
) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        val scope = value as DisposableEffects.DisposeScope
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        if (!enabled) return scope.onDispose {}
        if (adapter == null || !adapter.isEnabled) {
            onUnavailable.invoke(adapter != null)
            return scope.onDispose {}
        }
        onAvailable.invoke()
        adapter.enableReaderMode(activity, { tag: Tag -> activity.runOnUiThread { onTag.invoke(tag) } },
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V, null)
        return scope.onDispose { adapter.disableReaderMode(activity) }
    }
}

/** One-shot effects of the NFC-write screen: system screens to open, started once by [ConsumeEffects]. */
class EffectViewModel : ViewModel() {
    @JvmField
    val pending = MutableStateFlow<List<Intent>>(emptyList())

    fun post(intent: Intent) {
        pending.value = pending.value + intent
    }

    /** Takes the pending effects: each is given out once. */
    fun take(): List<Intent> = pending.getAndSet(emptyList())

    private fun <T> MutableStateFlow<T>.getAndSet(next: T): T {
        while (true) {
            val current = value
            if (compareAndSet(current, next)) return current
        }
    }
}

object ConsumeEffects {
    /** Starts each pending effect of [viewModel] with the composition's context. */
    @JvmStatic
    fun observe(viewModel: EffectViewModel, modifier: Any?, composer: UiComposer, changed: Int) {
        val context = composer.consume(LocalContext.local) as Context
        for (intent in viewModel.take()) context.startActivity(intent)
    }
}

/** Posts an effect (kind 1: the system's security settings, where a screen lock for the app lock is set). */
class EffectLambda(private val viewModel: EffectViewModel, kind: Byte) : ComposeScope {
    override fun invoke(): Any? = viewModel.post(Intent(Settings.ACTION_SECURITY_SETTINGS))
}

/** Opens the app's page in the system settings (kind 3), where a refused permission is granted. */
class ContextLambda(private val context: Context, kind: Byte) : ComposeScope {
    override fun invoke(): Any? = Results.onRefused(context)
}

/**
 * Asks for the local-network permission (kind 10); once it was refused for good (the notices'
 * detail) the app's settings page is opened instead.
 */
class PermissionLambda(private val context: Context, private val request: ComposeScope, private val notices: ObservedState, kind: Byte) : ComposeScope {
    override fun invoke(): Any? = if ((notices.getValue() as ConfigUiState).detail) Results.onRefused(context) else request.invoke()
}

/** Calls the receiver's method [name] with the arguments given (a bound function reference). */
private fun callBound(receiver: Any?, owner: Class<*>, name: String, vararg args: Any?): Any? {
    val method = owner.methods.first { it.name == name && it.parameterCount == args.size }
    return method.invoke(receiver, *args) ?: Unit
}

/** A bound reference to a method without arguments. */
class BoundFunction(arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String, signature: String, flags: Int, kind: Byte) :
    ComposeCallback(0, false, null), ComposeScope {
    override fun invoke(): Any? = callBound(receiver, owner, name)
}

/** A bound reference to a method of one argument. */
class RefFunction(arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String, signature: String, flags: Int, kind: Byte) :
    ComposeCallback(0, false, null), UnaryFunction {
    override fun invoke(value: Any?): Any? = callBound(receiver, owner, name, value)
}

/** A bound reference to a method of two arguments. */
class BiRefFunction(arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String, signature: String, flags: Int, kind: Byte) :
    ComposeCallback(0, false, null) {
    override fun invoke(first: Any?, second: Any?): Any? = callBound(receiver, owner, name, first, second)
}

/** The NFC-write screen's spacing and sizes (dp). */
class ContentDimens(
    @JvmField val sectionSpacing: Float = 24f,
    @JvmField val itemSpacing: Float = 16f,
    @JvmField val contentWidth: Float = 480f,
    @JvmField val contentPadding: Float = 24f,
    @JvmField val iconSize: Float = 64f,
)

object LocalDimensions {
    @JvmField
    val local = CompositionLocal { ContentDimens() }
}

/** A content that shows nothing more. */
private class NoContent : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}

/** The screen's fixed contents: the help notice's and the writing status button's (none beyond their text). */
object NfcIconValues {
    @JvmField
    val helpContent: Any = NoContent()

    @JvmField
    val scanContent: Any = NoContent()
}

/** A text button of the notices: its label's text, then [onClick] as its action. */
private fun noticeButton(label: Int, onClick: ComposeScope, composer: UiComposer) {
    val text = Strings.stringResource(label, composer)
    NfcCards.button(onClick, null, true, null, null, null, null, object : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = NfcText.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }, composer, 0)
}

/** The notices' actions: turn NFC knock on (kind 0), set a screen lock for the app lock (kind 1). */
class CallbackNoticeLambda(private val callbacks: NfcKnockCallbacks, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (kind.toInt()) {
        0 -> noticeButton(R.string.nfc_write_enable_knock, callbacks.onOpenNfcSettings, composer as UiComposer)
        else -> noticeButton(R.string.nfc_write_set_screen_lock, callbacks.onShareBackup, composer as UiComposer)
    }
}

/**
 * The scaffold's body (ui first: the screen's content in the inner padding), or the third notice's
 * action (callbacks first: ask for the local-network permission).
 */
class ScreenSectionLambda private constructor(private val ui: NfcWriteUiState, private val callbacks: NfcKnockCallbacks, private val body: Boolean) :
    Function3<Any?, Any?, Any?, Any?> {
    constructor(ui: NfcWriteUiState, callbacks: NfcKnockCallbacks) : this(ui, callbacks, true)

    constructor(callbacks: NfcKnockCallbacks, ui: NfcWriteUiState) : this(ui, callbacks, false)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        if (body) NfcKnockScreenKt.NfcKnockContent(ui, callbacks, StructureEncoder.padding(ModifierCompanion.INSTANCE, scope), composer as UiComposer, 0, 0)
        else noticeButton(R.string.nfc_write_allow_network, callbacks.onRequestNetworkPermission, composer as UiComposer)
}

/** The top bar, ScreenContentLambda kind 18: the screen's title and the back button. */
class TopBarLambda(private val callbacks: NfcKnockCallbacks, kind: Byte) : ComposeFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composer as UiComposer
        val back = ItemState(listOf(Strings.stringResource(R.string.nfc_write_back, composer)))
        val onBack = object : ValueCallback {
            override fun invoke(label: Any?): Any? = callbacks.onBack.invoke()
        }
        return ScreenContentLambda(Strings.stringResource(R.string.nfc_write_title, composer), back, onBack).invoke(composer, changed)
    }
}

/* The restart blocks of the screen's composables: each runs its composable again with the same arguments. */

class PromptLambda(
    private val enabled: Boolean, private val onDismiss: ComposeScope, private val onUnavailable: UnaryFunction, private val onTag: UnaryFunction,
    private val changed: Int, private val defaults: Int,
) : ComposeFunction {
    override fun invoke(composer: Any?, force: Any?): Any? =
        NfcKnockScreenKt.NfcKnockPrompt(enabled, onDismiss, onUnavailable, onTag, composer as UiComposer, Layouts.changedFlags(changed or 1), defaults)
}

class ContentRestart(private val ui: NfcWriteUiState, private val callbacks: NfcKnockCallbacks, private val modifier: UiModifier?, private val changed: Int, private val defaults: Int) :
    ComposeFunction {
    override fun invoke(composer: Any?, force: Any?): Any? =
        NfcKnockScreenKt.NfcKnockContent(ui, callbacks, modifier, composer as UiComposer, Layouts.changedFlags(changed or 1), defaults)
}

class ActionsLambda(kind: Byte, private val changed: Int, private val ui: NfcWriteUiState, private val callbacks: NfcKnockCallbacks) : ComposeFunction {
    override fun invoke(composer: Any?, force: Any?): Any? =
        NfcKnockScreenKt.NfcKnockActions(ui, callbacks, composer as UiComposer, Layouts.changedFlags(changed or 1))
}

class DialogsLambda(kind: Byte, private val changed: Int, private val ui: NfcWriteUiState, private val callbacks: NfcKnockCallbacks) : ComposeFunction {
    override fun invoke(composer: Any?, force: Any?): Any? =
        NfcKnockScreenKt.NfcKnockDialogs(ui, callbacks, composer as UiComposer, Layouts.changedFlags(changed or 1))
}

class HelpTextLambda(private val changed: Int, kind: Byte) : ComposeFunction {
    override fun invoke(composer: Any?, force: Any?): Any? = NfcKnockScreenKt.NfcKnockHelpText(Layouts.changedFlags(changed or 1), composer as UiComposer)
}
