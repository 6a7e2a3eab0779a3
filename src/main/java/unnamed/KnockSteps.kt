package unnamed

/**
 * The diagnostics side of a running knock: KnockStepListener turns the engine's events into
 * updates of the step of each phase, which a [KnockStepSink] (the diagnostics screen's model) holds.
 */
interface KnockStepSink {
    /** Replaces the step of [phase] by what [update] makes of it. */
    fun updateStep(phase: DiagnosticPhase, update: StepUpdate)

    fun onStep(step: DiagnosticStep)
}

fun interface StepUpdate {
    fun apply(step: DiagnosticStep): DiagnosticStep
}

interface StepDetail : DiagnosticDetail

data class DnsStepDetail(@JvmField val host: String, @JvmField val addresses: List<*>) : StepDetail

data class SourceIpStepDetail(@JvmField val address: String) : StepDetail

enum class AddressFamily { IPV4, IPV6 }

data class AddressFamilyStepDetail(@JvmField val family: AddressFamily, @JvmField val host: String, @JvmField val explicit: Boolean) : StepDetail

data class PacketStepDetail(@JvmField val size: Int) : StepDetail

data class TransportStepDetail(@JvmField val protocol: KnockProtocol, @JvmField val port: Int) : StepDetail

/** A note added to the source step: how the address was found. */
data class SourceDetailStep(@JvmField val detail: String)

data class SourceResolutionStep(@JvmField val event: SourceResolutionEvent)

/** kind 6: the step succeeded as it is. */
class StatusLambda(@JvmField val kind: Byte) : StepUpdate {
    override fun apply(step: DiagnosticStep): DiagnosticStep = DiagnosticStep.copy(step, SuccessStatus, null, null, 12)
}

/**
 * kind 18: the step succeeded with [value] as its detail; kind 17: the transport step succeeded with
 * the transport event's protocol and port; kind 19: [value] is added to the step's notes.
 */
class ValueLambda(@JvmField val value: Any?, @JvmField val kind: Byte) : StepUpdate {
    override fun apply(step: DiagnosticStep): DiagnosticStep = when (kind.toInt()) {
        17 -> (value as TransportEvent).let { DiagnosticStep.copy(step, SuccessStatus, TransportStepDetail(it.protocol, it.port), null, 8) }
        19 -> DiagnosticStep.copy(step, null, null, ArrayList<Any?>(step.notes).apply { add(value) }, 6)
        else -> DiagnosticStep.copy(step, SuccessStatus, value as DiagnosticDetail, null, 8)
    }
}
