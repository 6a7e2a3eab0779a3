package fr.dalrevia.fwknop.presentation

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileEditorRoute
import java.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.ProfileType
import unnamed.ConfigReader
import unnamed.ConfigTextWriter
import unnamed.KnockController
import unnamed.KnockState
import unnamed.MutableValue
import unnamed.OpenPendingIntentEvent
import unnamed.PageRoute
import unnamed.PendingIntentRegistry
import unnamed.PgpApiClient
import unnamed.PreferenceStore
import unnamed.ProfileEditorScreen
import unnamed.ProfileParser
import unnamed.RawConfigEvent
import unnamed.SessionClosed
import unnamed.SwitchLambda
import unnamed.TextState
import unnamed.UnaryFunction
import unnamed.ai1

/** The list's Edit action: the editor on the named profile. */
fun MainActivity.openProfileEditor(nickname: String?) = navigator.navigate(ProfileEditorRoute(nickname))

/**
 * The card's "Show as QR codes": the stored profile loaded as the editor loads it (its view model
 * runs MergedSuspendLambda kind 19), then the QR pages of its config text; a failed load shows none.
 */
fun MainActivity.showQrPages(nickname: String) {
    val editor = profileEditorViewModel(ProfileEditorRoute(nickname))
    lifecycleScope.launch {
        val loaded = editor.stateFlow.first { !(it as KnockState).busy } as KnockState
        if (loaded.message == null) navigator.navigate(PageRoute.forText(ConfigTextWriter.write(loaded.profile)))
    }
}

/** The list's new-profile actions: the editor on a new profile of each kind that the editor reads (its route's "kind"). */
fun MainActivity.NewProfileEntries(composer: ai1) {
    val labels = mapOf(ProfileType.FWKNOP to "New FWKNOP profile", ProfileType.PORT_KNOCK to "New port-knock profile", ProfileType.WAKE_ON_LAN to "New wake-on-LAN profile")
    for ((kind, label) in labels) composer.action(label) { navigator.navigate(ProfileEditorRoute(null, kind.name)) }
}

/** The editor route: the editor over its view model, the scanner for config text, its QR pages; a saved profile closes it. */
fun MainActivity.ProfileEditorRouteScreen(route: ProfileEditorRoute, composer: ai1) {
    val viewModel = profileEditorViewModel(route)
    val password = viewModels.getOrPut(route to TextState::class) { TextState("") { if (navigator.current == route) navigator.onChange?.invoke() } } as TextState
    ProfileEditorScreen(viewModel, composer, lifecycleScope, password) { if (navigator.current == route) navigator.popBackStack() }
    composer.action("Scan config") { scanConfig(viewModel) }
    composer.action("Show QR pages") { navigator.navigate(PageRoute.forText(ConfigTextWriter.write((viewModel.stateFlow.value as KnockState).profile))) }
}

/**
 * The scanner app's screen (zxing-android-embedded); its answer goes through SwitchLambda kind 26:
 * the text it read goes to the editor as config text, else the missing camera permission is kept.
 */
private fun MainActivity.scanConfig(viewModel: KnockController) {
    lateinit var launcher: ActivityResultLauncher<ScanOptions>
    val onResult = MutableValue(UnaryFunction { viewModel.handleEvent(RawConfigEvent(it as String)) })
    val scanned = SwitchLambda(onResult, MutableValue(false), 26)
    launcher = activityResultRegistry.register("scan-config", ScanContract()) { result ->
        launcher.unregister()
        scanned.invoke(result)
    }
    launcher.launch(ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE).setBeepEnabled(false))
}

/**
 * The editor's view model, made when its route is first shown: each new state composes the screen
 * anew, and the OpenPGP provider's own screens it asks for are shown for a result.
 */
fun MainActivity.profileEditorViewModel(route: ProfileEditorRoute): KnockController {
    viewModels[route]?.let { return it as KnockController }
    val args = HashMap<String, Any?>()
    route.nickname?.let { args["nickname"] = it }
    route.kind?.let { args["kind"] = it }
    val viewModel = KnockController(
        PreferenceStore(SavedStateHandle(args)), requestResolver, requestResolver, ProfileParser(), ConfigReader(backend),
        Clock.systemDefaultZone(), PendingIntentRegistry(),
    )
    viewModel.pgpApi = lazy { PgpApiClient(this, viewModel.ackSender) }
    viewModels[route] = viewModel
    lifecycleScope.launch { viewModel.stateFlow.collect { if (navigator.current == route) navigator.onChange?.invoke() } }
    lifecycleScope.launch {
        viewModel.eventSender.collect { if (it is OpenPendingIntentEvent) showProviderScreen(viewModel.ackSender, it.requestCode) { closed -> viewModel.handleEvent(closed) } }
    }
    return viewModel
}

/** Shows the OpenPGP provider's screen kept in [registry] under the request code; its answer goes to [onResult]. */
fun MainActivity.showProviderScreen(registry: PendingIntentRegistry, requestCode: Int, onResult: (SessionClosed) -> Unit) {
    val sender = registry.getIntentSender(requestCode) ?: return
    lateinit var launcher: ActivityResultLauncher<IntentSenderRequest>
    launcher = activityResultRegistry.register("openpgp-$requestCode", ActivityResultContracts.StartIntentSenderForResult()) { result ->
        launcher.unregister()
        onResult(SessionClosed(requestCode, result.data, result.resultCode == Activity.RESULT_OK))
    }
    launcher.launch(IntentSenderRequest.Builder(sender).build())
}
