package unnamed

// Where a diagnostic step stands.
sealed interface DiagnosticStatus

object PendingStatus : DiagnosticStatus {
    override fun toString() = "Pending"
}

object RunningStatus : DiagnosticStatus {
    override fun toString() = "Running"
}

object SuccessStatus : DiagnosticStatus {
    override fun toString() = "Success"
}

object SkippedStatus : DiagnosticStatus {
    override fun toString() = "Skipped"
}

data class FailedStatus(val error: UiText) : DiagnosticStatus
