package fr.dalrevia.fwknop.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fr.dalrevia.fwknop.R
import javax.inject.Named
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AddressFamilyStepDetail
import unnamed.CancelRequested
import unnamed.DiagnosticKnock
import unnamed.DiagnosticRoute
import unnamed.DiagnosticState
import unnamed.DiagnosticStep
import unnamed.DnsIpResolver
import unnamed.DnsStepDetail
import unnamed.ErrorText
import unnamed.FailedStatus
import unnamed.FormattedUiText
import unnamed.HttpClient
import unnamed.KnockRunner
import unnamed.NetworkSelector
import unnamed.PacketStepDetail
import unnamed.InteractionFinished
import unnamed.OpenPendingIntentEvent
import unnamed.PortCheckResult
import unnamed.ResourceHelper
import unnamed.ScanRequest
import unnamed.PortsBlocked
import unnamed.PortsReachable
import unnamed.PreferenceStore
import unnamed.RequestBuilder
import unnamed.ResourceUiText
import unnamed.Run
import unnamed.SessionController
import unnamed.SocketProvider
import unnamed.SourceIpResolver
import unnamed.SourceDetailStep
import unnamed.SourceIpStepDetail
import unnamed.SourceResolutionStep
import unnamed.SpaConfig
import unnamed.TagReadViewModel
import unnamed.TransportStepDetail
import unnamed.UiText
import unnamed.ai1

/**
 * The diagnostics route: the profile's name, one line per step (phase, status, what it found or why
 * it failed, notes), the key and source IP fields when the profile lacks them, Run or Cancel, and
 * after a run the check of the profile's service ports.
 */
fun MainActivity.DiagnosticsScreen(route: DiagnosticRoute, composer: ai1) {
    val viewModel = diagnosticsViewModel(route)
    val input = viewModels.getOrPut(DiagnosticsInput.Key(route)) { DiagnosticsInput() } as DiagnosticsInput
    val state = viewModel.state.value as DiagnosticState
    composer.text(getString(R.string.diagnostic_title, state.nickname))
    (state.error as? ErrorText)?.let { composer.text(uiText(it.text)) }
    for (step in state.steps) {
        composer.text(stepLine(step as DiagnosticStep))
    }
    if (state.needsKey) {
        composer.field(getString(R.string.diagnostic_key_hint), input.key) { input.key = it; navigator.onChange?.invoke() }
    }
    if (state.needsSourceIp) {
        composer.field(getString(R.string.diagnostic_source_ip_hint), input.sourceIp) { input.sourceIp = it; navigator.onChange?.invoke() }
    }
    if (state.sourceIpInvalid) {
        composer.text(getString(R.string.diagnostic_source_ip_invalid))
    }
    if (state.running) {
        composer.action(getString(R.string.diagnostic_cancel)) { viewModel.onEvent(CancelRequested) }
    } else if (!state.loading && viewModel.scanJob != null) {
        composer.action(getString(R.string.diagnostic_run)) { viewModel.onEvent(Run(input.key, input.sourceIp)) }
    }
    val profile = viewModel.scanJob
    if (state.finished && profile != null) {
        composer.action(getString(R.string.diagnostic_port_check)) {
            lifecycleScope.launch {
                input.ports = EntryPointAccessors.fromApplication(applicationContext, DiagnosticsEntryPoint::class.java).portCheck()
                    .findBlockedPorts(ScanRequest(profile, null)) as PortCheckResult?
                input.portsChecked = true
                navigator.onChange?.invoke()
            }
        }
    }
    if (input.portsChecked) {
        when (val ports = input.ports) {
            is PortsReachable -> composer.text(getString(R.string.diagnostic_port_open, ports.ports.joinToString(", ")))
            is PortsBlocked -> composer.text(getString(R.string.diagnostic_port_closed, ports.ports.joinToString(", ")))
            null -> composer.text(getString(R.string.diagnostic_port_unchecked))
        }
    }
}

/** What the user typed on the diagnostics screen of one route, and the last port check. */
class DiagnosticsInput {
    var key: String = ""
    var sourceIp: String = ""
    var ports: PortCheckResult? = null
    var portsChecked = false

    data class Key(val route: DiagnosticRoute)
}

/** The diagnostics view model of [route], kept while the activity lives; each new state composes the screen anew. */
fun MainActivity.diagnosticsViewModel(route: DiagnosticRoute): TagReadViewModel {
    viewModels[route]?.let { return it as TagReadViewModel }
    val graph = EntryPointAccessors.fromApplication(applicationContext, DiagnosticsEntryPoint::class.java)
    val settings = graph.sessionController()
    val networks = graph.networkSelector()
    val resolver = SourceIpResolver(DnsIpResolver(HttpClient()), SocketProvider(), route = { networks.selectRoute() })
    val knock = DiagnosticKnock(graph.knockRunner()) { _, spec, listener -> resolver.resolveSource(spec, settings.settingsFlow.first(), listener) }
    val viewModel = TagReadViewModel(
        PreferenceStore(SavedStateHandle(mapOf("nickname" to route.nickname))), requestResolver, knock, RequestBuilder(), pgp.registry
    )
    viewModels[route] = viewModel
    lifecycleScope.launch {
        viewModel.state.collect { if (navigator.current == route) navigator.onChange?.invoke() }
    }
    lifecycleScope.launch {
        viewModel.events.collect { if (it is OpenPendingIntentEvent) showProviderScreen(pgp.registry, it.requestCode) { c -> viewModel.onEvent(InteractionFinished(c.sessionId, c.granted, c.data)) } }
    }
    return viewModel
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DiagnosticsEntryPoint {
    fun sessionController(): SessionController

    fun knockRunner(): KnockRunner

    fun networkSelector(): NetworkSelector

    @Named("portCheck")
    fun portCheck(): ResourceHelper
}

private fun MainActivity.uiText(text: UiText): String = when (text) {
    is ResourceUiText -> getString(text.resId)
    is FormattedUiText -> getString(text.resId, text.arg)
}

/** "PACKET: Success, 180 bytes", "TRANSPORT: Skipped"... */
private fun MainActivity.stepLine(step: DiagnosticStep): String {
    val status = step.status
    val line = StringBuilder(step.phase.name).append(": ")
    line.append(if (status is FailedStatus) "Failed, " + uiText(status.error) else status.toString())
    when (val detail = step.detail) {
        is DnsStepDetail -> line.append(", ").append(detail.host).append(" -> ").append(detail.addresses.joinToString(" "))
        is SourceIpStepDetail -> line.append(", ").append(detail.address)
        is AddressFamilyStepDetail -> line.append(", ").append(detail.family).append(' ').append(detail.host)
        is PacketStepDetail -> line.append(", ").append(detail.size).append(" bytes")
        is TransportStepDetail -> line.append(", ").append(detail.protocol).append(" port ").append(detail.port)
        null -> {}
        else -> line.append(", ").append(detail)
    }
    for (note in step.notes) {
        line.append("; ").append(
            when (note) {
                is SourceDetailStep -> note.detail
                is SourceResolutionStep -> listOfNotNull(note.event.method, note.event.address).joinToString(" ")
                else -> note
            }
        )
    }
    return line.toString()
}
