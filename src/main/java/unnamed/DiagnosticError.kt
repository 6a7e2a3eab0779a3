package unnamed

// Why a diagnostic knock stopped; TagReadViewModel.updateSource marks the step of its phase failed.
interface DiagnosticError

data class ServerDnsFailure(val host: String, val message: String?) : DiagnosticError

object SourceIpMissing : DiagnosticError {
    override fun toString() = "SourceIpMissing"
}

object SourceIpInvalid : DiagnosticError {
    override fun toString() = "SourceIpInvalid"
}

data class SourceIpFailure(val message: String) : DiagnosticError

object PacketKeyMissing : DiagnosticError {
    override fun toString() = "PacketKeyMissing"
}

object PacketHmacMissing : DiagnosticError {
    override fun toString() = "PacketHmacMissing"
}

object PacketEncodingFailed : DiagnosticError {
    override fun toString() = "PacketEncodingFailed"
}

data class PacketFailure(val message: String, val text: UiText? = null) : DiagnosticError

object TransportTimeout : DiagnosticError {
    override fun toString() = "TransportTimeout"
}

object TransportUnreachable : DiagnosticError {
    override fun toString() = "TransportUnreachable"
}

data class TransportFailure(val message: String) : DiagnosticError
