package fr.dalrevia.fwknop.presentation

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fr.dalrevia.fwknop.R
import fr.dalrevia.fwknop.presentation.ui.navigation.Navigator
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileListRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import unnamed.AppLock
import unnamed.Backend
import unnamed.ComposeAction
import unnamed.KnockProfiles
import unnamed.OpenPendingIntentEvent
import unnamed.ErrorState
import unnamed.KnockListModel
import unnamed.KnockRepository
import unnamed.SentState
import unnamed.asString
import unnamed.DispatcherProvider
import unnamed.FallbackElement
import unnamed.LocationStatusChecker
import unnamed.PageRoute
import unnamed.PageShown
import unnamed.PortKnockMethod
import unnamed.formatPortList
import unnamed.PageTextSource
import unnamed.PagerViewModel
import unnamed.PreferenceStore
import unnamed.RequestResolver
import unnamed.ResourcesAction
import unnamed.ScopeHolder
import unnamed.SessionContext
import unnamed.SpaConfig
import unnamed.TaskScope
import unnamed.ai1
import unnamed.ConfigCardActions
import unnamed.Device
import unnamed.FixedPort
import unnamed.DiagnosticRoute
import unnamed.ProfileCardKt
import unnamed.NfcWriteRoute
import unnamed.SaveRequest
import unnamed.SendState
import unnamed.UiAction
import unnamed.suggestUniqueName
import fr.dalrevia.fwknop.presentation.ui.navigation.BackupRoute

/**
 * The app's only activity: draws edge to edge, sets its root composable [Content] going through the
 * composer (restart lambda ComposeAction kind 2) and hosts the navigation between the screens. It
 * restarts itself when the lock state leaves UNLOCKED ([AppLock] does EventSink kind 8 on [wasUnlocked]).
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    var wasUnlocked: Boolean = false

    @Inject lateinit var backend: Backend

    @Inject lateinit var requestResolver: RequestResolver

    @Inject lateinit var knockRepository: KnockRepository

    /** The knock's OpenPGP layer; its registry keeps the provider's screens that a knock from the list asks for. */
    @Inject lateinit var pgp: unnamed.SpaPgp

    @Inject lateinit var appLock: AppLock

    @Inject lateinit var keepOpen: unnamed.KeepOpenSessions

    @Inject lateinit var keepOpenService: unnamed.KeepOpenService

    /** The stored profiles as last read, shown by the start screen. */
    private var profiles: List<SpaConfig> = emptyList()

    /** The composition that [Content] last ran in; its widgets keep their texts and actions. */
    lateinit var composer: ai1

    val navigator = Navigator(ProfileListRoute)

    private var darkTheme = false

    /** The view models of the routes on the back stack, made when their route is first shown. */
    val viewModels = HashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        darkTheme = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Both bars are transparent; their icons follow the theme through the captured flag.
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { ResourcesAction(0, darkTheme).invoke(it) as Boolean },
            SystemBarStyle.auto(LIGHT_SCRIM, DARK_SCRIM) { ResourcesAction(1, darkTheme).invoke(it) as Boolean },
        )
        navigator.onChange = { setContent() }
        setContent()
        appLock.attach(this) { setContent() }
        lifecycleScope.launch {
            backend.profiles.collect {
                profiles = it
                if (navigator.current == ProfileListRoute) setContent()
            }
        }
    }

    /** The disposable effects of the screens (reader mode of the NFC-write screen), kept from one pass to the next. */
    private val effects = unnamed.DisposableEffects()

    /**
     * Composes the root anew: the stand-in composer remembers nothing, so each pass starts afresh;
     * the effects that the pass no longer ran are disposed, and the screen composed again after them.
     */
    private fun setContent() {
        val composition = ai1(this)
        composer = composition
        composition.effects = effects
        composition.effectPass = effects.startPass()
        ComposeAction(this, darkTheme, 0, 2.toByte()).invoke(composition, 1)
        if (effects.endPass(composition.effectPass)) setContent()
    }

    fun Content(flag: Boolean, composer: ai1, changed: Int) {
        if (appLock.locked()) appLock.LockScreen(this, composer) else NavHost(navigator, composer)
    }

    override fun onStart() {
        super.onStart()
        appLock.onForeground()
    }

    override fun onStop() {
        super.onStop()
        appLock.onBackground()
    }

    override fun onDestroy() {
        effects.disposeAll()
        super.onDestroy()
    }

    /** Shows the screen of the route on top of the back stack. */
    private fun NavHost(navigator: Navigator, composer: ai1) {
        when (val route = navigator.current) {
            ProfileListRoute -> ProfileListScreen(composer)
            is PageRoute -> PagerScreen(pagerViewModel(route), composer)
            is unnamed.SettingsRoute -> SettingsRouteScreen(composer)
            is fr.dalrevia.fwknop.presentation.ui.navigation.ProfileEditorRoute -> ProfileEditorRouteScreen(route, composer)
            is unnamed.DiagnosticRoute -> DiagnosticsScreen(route, composer)
            is unnamed.NfcWriteRoute -> unnamed.NfcKnockScreenKt.NfcKnockRoute(unnamed.ComposeScope { navigator.popBackStack() }, nfcWriteViewModel(route), effectViewModel(), composer, 1)
            fr.dalrevia.fwknop.presentation.ui.navigation.HistoryRoute -> HistoryScreen(composer)
            fr.dalrevia.fwknop.presentation.ui.navigation.BackupRoute -> BackupScreen(composer)
            else -> error("no screen for route $route")
        }
    }

    /**
     * The start screen: the app's name over the profile list, one first-commit card
     * (ProfileCardKt.Screen) per profile, whose actions ([cardActions]) do the app's work.
     */
    private fun ProfileListScreen(composer: ai1) {
        composer.text(getString(R.string.app_name))
        for (profile in profiles) {
            ProfileCardKt.Screen(cardOf(profile), cardActions, null, sendStates[profile.nickname] ?: SendState.IDLE, false, composer, 0, 0x14)
        }
        NewProfileEntries(composer)
        when (val shown = knockListModel().uiState.value) {
            is SentState -> composer.text(shown.text)
            is ErrorState -> shown.message?.let { composer.text(it.asString(this)) }
        }
        ConnectionScreen(composer)
        nfcKnock.show(composer)
        SettingsEntry(composer)
        HistoryEntry(composer)
        BackupEntry(composer)
    }

    /** What a profile's card shows: its name, its kind and server, and its transport and port (a port knock's sequence) as chips. */
    private fun cardOf(profile: SpaConfig): Device {
        val server = profile.server
        val port = (server.port as? FixedPort)?.let { "port ${it.port}" }
        val details = if (profile.wakeOnLan != null) emptyList() else (profile.method as? PortKnockMethod)?.let { listOf(formatPortList(it.ports)) } ?: listOfNotNull(server.protocol.name, port)
        return Device(profile.nickname, profile.getKnockType().name + " " + server.host, profile.getKnockType(), details)
    }

    /** Where each card's last knock stands. */
    private val sendStates = HashMap<String, SendState>()

    /** The nine actions of a profile card; each gets the profile's name. */
    private val cardActions by lazy {
        fun onProfile(block: (SpaConfig) -> Unit) = { name: Any? -> profiles.find { it.nickname == name }?.let(block); Unit }
        ConfigCardActions(
            onProfile { knockFromListOrFlow(it) { profile -> knockFromCard(profile) } },
            { name: Any? -> openProfileEditor(name as String) },
            onProfile { lifecycleScope.launch { duplicate(it) } },
            { name: Any? -> navigator.navigate(NfcWriteRoute(name as String)) },
            { name: Any? -> showQrPages(name as String) },
            { name: Any? -> navigator.navigate(BackupRoute); startBackup(UiAction.NicknameChanged(name as String)) },
            { name: Any? -> lifecycleScope.launch { KnockProfiles.delete(backend, name as String) } },
            { name: Any? -> viewModels.remove(DiagnosticRoute(name as String)); navigator.navigate(DiagnosticRoute(name)) },
            onProfile { knockFromListOrFlow(it) { profile -> knockFromCard(profile) } },
        )
    }

    /** Saves a copy of [profile] under the first of "name (2)", "name (3)"... that no profile has. */
    private suspend fun duplicate(profile: SpaConfig) {
        val name = suggestUniqueName(profile.nickname, profiles.map { it.nickname }.toSet())
        val copy = with(profile) { SpaConfig(name, server, access, sourceIp, crypto, externalApp, method, wakeOnLan) }
        backend.send(SaveRequest(backend, null, copy, null))
    }

    private val nfcKnock by lazy { NfcKnockHost(this, { profiles.map { it.nickname } }) { name -> profiles.find { it.nickname == name }?.let { knockFromCard(it).join() } } }

    /** The list's knock of [profile] through its view model: the card shows it being sent, the model's result shows under the list. */
    private fun knockFromCard(profile: SpaConfig) =
                lifecycleScope.launch {
                    sendStates[profile.nickname] = SendState.SENDING
                    setContent()
                    knockListModel().knock(profile).join()
                    sendStates[profile.nickname] = if (knockListModel().uiState.value is SentState) SendState.SENT else SendState.IDLE
                    setContent()
                }

    /**
     * The list's view model (made by Hilt): a knock from the list runs through it (SuspendTask case 6);
     * the OpenPGP provider's screen it asks for is shown, and a granted one knocks the profile again.
     */
    private fun knockListModel(): KnockListModel = viewModels.getOrPut(KnockListModel::class) {
        val viewModel = ViewModelProvider(this)[KnockListModel::class.java]
        lifecycleScope.launch { viewModel.uiState.collect { if (navigator.current == ProfileListRoute) setContent() } }
        lifecycleScope.launch {
            for (event in viewModel.events) if (event is OpenPendingIntentEvent) showProviderScreen(pgp.registry, event.requestCode) { closed ->
                if (closed.granted) profiles.find { it.nickname == viewModel.lastTarget?.spec?.nickname }?.let { knockFromCard(it) }
            }
        }
        viewModel
    } as KnockListModel

    private fun pagerViewModel(route: PageRoute): PagerViewModel = viewModels.getOrPut(route) {
        val savedState = PreferenceStore(SavedStateHandle(mapOf("pages" to ArrayList(route.pages))))
        val holder = FallbackElement()
        // No passphrase is kept for the pages, so an encrypted page falls back to the plain text.
        holder.instance = PageTextSource(DispatcherProvider()) { null }
        val viewModel = PagerViewModel(
            savedState, requestResolver, holder, holder, holder, LocationStatusChecker(this, 'c'),
            SessionContext(applicationContext), object : ScopeHolder() {}, DispatcherProvider(), object : TaskScope, CoroutineScope by lifecycleScope {},
        )
        viewModel.relaunchRefresh()
        // Each new page state composes the screen anew.
        lifecycleScope.launch { viewModel.pageFlow.collect { if (navigator.current == route) setContent() } }
        // Its messages (the PNG saved or not) show as toasts.
        lifecycleScope.launch { viewModel.pageEvents.collect { Toast.makeText(this@MainActivity, it as Int, Toast.LENGTH_SHORT).show() } }
        viewModel
    } as PagerViewModel

    /** The QR pages: the shown page's title, then the moves between pages and the PNG save. */
    private fun PagerScreen(viewModel: PagerViewModel, composer: ai1) {
        val state = viewModel.pageFlow.value as? PageShown ?: return
        composer.text(state.name)
        if (state.index > 0) {
            composer.action(getString(R.string.qr_page_previous)) { lifecycleScope.launch { viewModel.loadPage(state.index - 1) } }
        }
        if (state.index < state.count - 1) {
            composer.action(getString(R.string.qr_page_next)) { lifecycleScope.launch { viewModel.loadPage(state.index + 1) } }
        }
        if (state.image != null) {
            composer.action(getString(R.string.qr_page_save)) {
                val fileName = "qr_page_${state.index + 1}.png"
                startActivityForResult(
                    Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/png")
                        .putExtra(Intent.EXTRA_TITLE, fileName),
                    REQUEST_SAVE_PNG,
                )
            }
        }
    }

    @Deprecated("Results of the documents picker")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        val viewModel = viewModels[navigator.current] as? PagerViewModel
        if (requestCode == REQUEST_SAVE_PNG && resultCode == Activity.RESULT_OK && uri != null && viewModel != null) {
            // The picked file waits in the saved state until a page image is there to write.
            viewModel.savedState.set("pending_png", uri)
            viewModel.savePendingPng()
        }
    }

    override fun onBackPressed() {
        if (navigator.popBackStack()) return
        super.onBackPressed()
    }

    companion object {
        @JvmField val stable: Int = 0
        @JvmField val MARKER: Int = 0

        const val REQUEST_SAVE_PNG = 7

        // The scrims of the navigation bar where the system keeps one (3-button navigation).
        private val LIGHT_SCRIM = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
        private val DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    }
}
