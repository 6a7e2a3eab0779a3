package fr.dalrevia.fwknop.presentation

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.ScanOptions
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fr.dalrevia.fwknop.R
import kotlinx.coroutines.launch
import unnamed.AppStatus
import unnamed.ConnectedEvent
import unnamed.ConnectingState
import unnamed.ConnectionResolver
import unnamed.ConnectionSteps
import unnamed.ConnectionViewModel
import unnamed.DeviceMonitor
import unnamed.DeviceRepository
import unnamed.Dismissed
import unnamed.ExternalAppFailed
import unnamed.FormattedUiText
import unnamed.IpEntered
import unnamed.IpEntryState
import unnamed.KeepOpenService
import unnamed.KeepOpenSettings
import unnamed.KnockJournal
import unnamed.MessageState
import unnamed.NetworkMonitor
import unnamed.PendingIntentRegistry
import unnamed.PermissionKind
import unnamed.PermissionRationaleAccepted
import unnamed.PermissionRationaleDismissed
import unnamed.PermissionRationaleState
import unnamed.PermissionRequestState
import unnamed.PermissionResult
import unnamed.PermissionTracker
import unnamed.Permissions
import unnamed.QrScanned
import unnamed.ResourceUiText
import unnamed.RetryClicked
import unnamed.SessionController
import unnamed.SpaConfig
import unnamed.UiText
import unnamed.WokenEvent
import unnamed.ai1

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ConnectionEntryPoint {
    fun sessionController(): SessionController

    fun knockJournal(): KnockJournal

    fun keepOpenService(): KeepOpenService
}

/** What the address field holds, and the last knock the flow sent (cleared when a new flow starts). */
class ConnectionInput {
    var ip: String = ""
    var result: String? = null
}

/**
 * The list's knock of [profile]: a profile whose steps ask for something (its source address, when
 * its allowed IP is PROMPT) is knocked through the connect flow, the others as the list knocks them.
 */
fun MainActivity.knockFromListOrFlow(profile: SpaConfig, knock: (SpaConfig) -> Unit) =
    if (ConnectionSteps.forServer(profile).isEmpty()) knock(profile) else connectionViewModel().also { (viewModels[ConnectionInput::class] as ConnectionInput).result = null }.selectServer(profile)

/** The connect flow's view model, made at its first knock; each new state composes the screen anew. */
fun MainActivity.connectionViewModel(): ConnectionViewModel {
    viewModels[ConnectionViewModel::class]?.let { return it as ConnectionViewModel }
    val graph = EntryPointAccessors.fromApplication(applicationContext, ConnectionEntryPoint::class.java)
    val settings = KeepOpenSettings(graph.sessionController())
    val viewModel = ConnectionViewModel(
        knockRepository, backend, ConnectionSteps, graph.knockJournal(), NetworkMonitor(applicationContext), graph.keepOpenService(),
        settings, PendingIntentRegistry(), PermissionTracker(applicationContext, lifecycleScope), AppStatus(DeviceRepository(DeviceMonitor(appLock))),
        settings, ConnectionResolver(),
    )
    val input = ConnectionInput()
    viewModels[ConnectionViewModel::class] = viewModel
    viewModels[ConnectionInput::class] = input
    lifecycleScope.launch {
        viewModel.uiState.collect {
            if (it is PermissionRequestState) requestPermission(viewModel, it.permission)
            navigator.onChange?.invoke()
        }
    }
    lifecycleScope.launch {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is ConnectedEvent -> input.result = "Sent to ${event.detail.host}" + (event.notice?.let { "\n" + getString(it.text) } ?: "")
                is WokenEvent -> input.result = "Sent to ${event.host}"
                is ExternalAppFailed -> input.result = event.message
            }
            navigator.onChange?.invoke()
        }
    }
    return viewModel
}

/** Part of the profile list: the flow's address entry, permission rationale, progress or message, and its last result. */
fun MainActivity.ConnectionScreen(composer: ai1) {
    val viewModel = viewModels[ConnectionViewModel::class] as? ConnectionViewModel ?: return
    val input = viewModels[ConnectionInput::class] as ConnectionInput
    when (val state = viewModel.uiState.value) {
        is IpEntryState -> {
            composer.field(getString(R.string.connection_ip_hint), input.ip) { input.ip = it; navigator.onChange?.invoke() }
            if (state.invalidIp) composer.text(getString(R.string.connection_ip_invalid))
            if (state.ipNotFound) composer.text(getString(R.string.connection_ip_not_found))
            composer.action(getString(R.string.connection_ip_use)) { viewModel.onEvent(IpEntered(input.ip)) }
            composer.action(getString(R.string.connection_ip_scan)) { scanClientIp(viewModel) }
            composer.action(getString(R.string.connection_cancel)) { viewModel.onEvent(Dismissed) }
        }
        is PermissionRationaleState -> {
            composer.text(getString(R.string.connection_notifications_rationale))
            composer.action(getString(R.string.connection_permission_continue)) { viewModel.onEvent(PermissionRationaleAccepted) }
            composer.action(getString(R.string.connection_permission_not_now)) { viewModel.onEvent(PermissionRationaleDismissed) }
        }
        is ConnectingState -> composer.text(getString(R.string.connection_connecting))
        is MessageState -> {
            state.text?.let { composer.text(uiText(it)) }
            if (state.canRetry) composer.action(getString(R.string.connection_retry)) { viewModel.onEvent(RetryClicked) }
            composer.action(getString(R.string.connection_cancel)) { viewModel.onEvent(Dismissed) }
        }
    }
    input.result?.let { composer.text(it) }
}

/** The scanner app's screen; the text it read (a CLIENT_IP query) goes to the flow. */
private fun MainActivity.scanClientIp(viewModel: ConnectionViewModel) {
    lateinit var launcher: ActivityResultLauncher<android.content.Intent>
    launcher = activityResultRegistry.register("scan-client-ip", ActivityResultContracts.StartActivityForResult()) { result ->
        launcher.unregister()
        result.data?.getStringExtra(Intents.Scan.RESULT)?.let { viewModel.onEvent(QrScanned(it)) }
    }
    launcher.launch(ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE).setBeepEnabled(false).createScanIntent(this))
}

/** Asks for [kind]; a refusal the system will not ask again for counts as for good. */
private fun MainActivity.requestPermission(viewModel: ConnectionViewModel, kind: PermissionKind) {
    val permission = Permissions.keyOf(kind)
    lateinit var launcher: ActivityResultLauncher<String>
    launcher = activityResultRegistry.register("permission-$permission", ActivityResultContracts.RequestPermission()) { granted ->
        launcher.unregister()
        viewModel.onEvent(PermissionResult(granted, !granted && !shouldShowRequestPermissionRationale(permission)))
    }
    launcher.launch(permission)
}

private fun MainActivity.uiText(text: UiText): String = when (text) {
    is ResourceUiText -> getString(text.resId)
    is FormattedUiText -> getString(text.resId, text.arg)
}
