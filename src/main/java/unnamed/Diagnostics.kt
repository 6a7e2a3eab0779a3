package unnamed

import fr.dalrevia.fwknop.R
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The diagnostics run (TagReadViewModel): what a run is asked to do, the knock it runs (SuspendTask
 * case 4), the bridge from the engine's step events to the view model, and the errors' texts.
 */

/** A typed key and source IP for a run, and the pending OpenPGP call it waits on. */
data class LaunchParams(@JvmField val key: String?, @JvmField val sourceIp: String?, @JvmField val pendingCall: RequestHandle?) {

    /** As TagReadViewModel makes it: mask bit 4 leaves the pending call empty. */
    constructor(key: String?, sourceIp: String?, mask: Int) : this(key, sourceIp, null)

    companion object {
        /** copy with the fields whose [mask] bit (1, 2, 4) is set kept from [params]. */
        @JvmStatic
        fun copy(params: LaunchParams, key: String?, sourceIp: String?, pendingCall: RequestHandle?, mask: Int): LaunchParams =
            LaunchParams(
                if (mask and 1 != 0) params.key else key,
                if (mask and 2 != 0) params.sourceIp else sourceIp,
                if (mask and 4 != 0) params.pendingCall else pendingCall
            )
    }
}

/** A diagnostic run of [config] with [params]. */
data class LaunchRequest(@JvmField val config: SpaConfig, @JvmField val params: LaunchParams) {
    companion object {
        @JvmStatic
        fun copy(request: LaunchRequest, params: LaunchParams): LaunchRequest = request.copy(params = params)
    }
}

/** The screen's Cancel. */
object CancelRequested : TagReadEvent {
    override fun toString() = "CancelRequested"
}

/** Step lists of the diagnostics state. */
object UiLists {
    /** A run's steps before anything is found: one pending step per phase. */
    @JvmStatic
    fun empty(): ArrayList<DiagnosticStep> = DiagnosticPhase.entries.mapTo(ArrayList()) { DiagnosticStep(it) }

    /** A copy that later changes of [steps] do not reach. */
    @JvmStatic
    fun toPersistent(steps: List<*>): ArrayList<Any?> = ArrayList(steps)

    /** Whether the step is not settled yet (pending or running). */
    @JvmStatic
    fun isRunning(step: DiagnosticStep): Boolean = step.status == PendingStatus || step.status == RunningStatus
}

/** Hands the engine's step updates to the diagnostics view model. */
class KnockProgressCallback(@JvmField val model: TagReadViewModel) : KnockStepSink {
    override fun updateStep(phase: DiagnosticPhase, update: StepUpdate) {
        model.updateItem(phase, Transform { update.apply(it as DiagnosticStep) })
    }

    override fun onStep(step: DiagnosticStep) {
        model.updateItem(step.phase, Transform { step })
    }
}

/**
 * The knock of a diagnostic run: the profile with the typed key and source IP, its allowed source
 * found by [sources] when the profile leaves it to a lookup, then the engine; every phase reported
 * to the listener.
 */
class DiagnosticKnock(
    private val runner: KnockRunner,
    private val sources: suspend (SpaConfig, KnockSpec, KnockEventListener) -> KnockSpec
) {
    suspend fun run(request: LaunchRequest, listener: KnockEventListener): Outcome {
        val typed = request.params
        val config = request.config
        val key = typed.key?.takeIf { it.isNotBlank() }
        val (source, method) = when (val sourceIp = config.sourceIp) {
            is HostTarget -> sourceIp.host.ifBlank { null } to "FIXED"
            AllTargets -> "0.0.0.0" to "PACKET_SOURCE"
            else -> null to null
        }
        var spec = ProfileKnock.of(config, source, method)
        if (key != null) {
            spec = KnockSpec(spec.nickname, spec.host, spec.port, spec.protocol, spec.sourceIp, spec.sourceMethod, spec.access,
                spec.nat, spec.command, spec.clientTimeout, spec.digest, key, config.crypto.key.base64, spec.hmacKey,
                spec.hmacBase64, spec.hmacDigest, spec.legacy, spec.steps, spec.knockDelayMs)
        }
        val options = KnockOptions(null, typed.sourceIp, null)
        if (typed.sourceIp == null && spec.sourceIp == null && spec.steps == null) {
            if (config.sourceIp is HostTarget) {
                return runner.failed(spec, KnockSourceIpMissing)
            }
            spec = try {
                sources(config, spec, listener)
            } catch (failure: KnockFailure) {
                return runner.failed(spec, failure.error)
            }
        }
        return runner.execute(KnockTarget(spec, options), listener)
    }

    /** [run] as compiled code calls it (SuspendTask case 4), with the view model's step callback. */
    fun execute(request: LaunchRequest, callback: KnockProgressCallback, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { run(request, KnockStepListener(callback)) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** A failure that belongs to no phase; the step still running takes it. */
data class DiagnosticFailure(val message: String) : DiagnosticError

object DiagnosticErrors {
    /** The diagnostic error of an engine error, which tells the failed phase. */
    @JvmStatic
    fun of(error: KnockError): DiagnosticError = when (error) {
        is KnockServerUnresolved -> UnresolvedServerHost(error.host)
        is KnockServerFamilyMismatch -> ServerDnsFailure(error.first, error.second)
        KnockSourceIpMissing -> SourceIpMissing
        KnockSourceIpInvalid -> SourceIpInvalid
        is KnockSourceIpUnresolved -> SourceIpFailure(error.host)
        KnockKeyMissing -> PacketKeyMissing
        KnockPacketGeneration -> PacketEncodingFailed
        is KnockConfigInvalid -> PacketFailure(error.reason.javaClass.simpleName, error.toUiTextFromError())
        KnockGpgKeysMissing -> PacketFailure(error.javaClass.simpleName, error.toUiTextFromError())
        is KnockGpgFailure -> PacketFailure(error.gpgError.javaClass.simpleName, error.toUiTextFromError())
        is KnockTransportError -> when (error.cause) {
            is SocketTimeoutException -> TransportTimeout
            is ConnectException, is NoRouteToHostException, is PortUnreachableException -> TransportUnreachable
            else -> TransportFailure(error.cause.message ?: error.cause.javaClass.simpleName)
        }
        KnockLocalNetworkBlocked, KnockLocalNetworkPermissionRequired -> TransportFailure(error.javaClass.simpleName)
        else -> DiagnosticFailure(error.javaClass.simpleName)
    }

    /** The text a failed step shows. */
    @JvmStatic
    fun toUiText(error: DiagnosticError): UiText = when (error) {
        is UnresolvedServerHost -> FormattedUiText(R.string.diagnostic_server_unresolved, error.host)
        is ServerDnsFailure -> FormattedUiText(R.string.diagnostic_server_dns_failed, listOfNotNull(error.host, error.message).joinToString(": "))
        SourceIpMissing -> ResourceUiText(R.string.diagnostic_source_ip_missing)
        SourceIpInvalid -> ResourceUiText(R.string.diagnostic_source_ip_invalid)
        is SourceIpFailure -> FormattedUiText(R.string.diagnostic_source_ip_failed, error.message)
        PacketKeyMissing -> ResourceUiText(R.string.diagnostic_key_missing)
        PacketHmacMissing -> ResourceUiText(R.string.diagnostic_hmac_missing)
        PacketEncodingFailed -> ResourceUiText(R.string.diagnostic_encoding_failed)
        is PacketFailure -> error.text ?: FormattedUiText(R.string.diagnostic_packet_failed, error.message)
        TransportTimeout -> ResourceUiText(R.string.diagnostic_transport_timeout)
        TransportUnreachable -> ResourceUiText(R.string.diagnostic_transport_unreachable)
        is TransportFailure -> FormattedUiText(R.string.diagnostic_transport_failed, error.message)
        else -> UiTexts.fromDetail(error.toString())
    }
}
