package unnamed

/** What one auto-knock gave: the host opened, or the knock failed with a cause. */
sealed interface AutoKnockResult

data object AutoKnockOpened : AutoKnockResult

data class AutoKnockFailed(val error: AutoKnockCause) : AutoKnockResult

/** Why an auto-knock failed, as the service turns it into the failure notification's text. */
sealed interface AutoKnockCause

data object SuccessLabelCause : AutoKnockCause

/** The profile has no server address to knock. */
data object NoAddressCause : AutoKnockCause

/** The knock went out but the port check found the port closed again. */
data object ClosedNowCause : AutoKnockCause

/** Any other failure, with its message. */
data class DetailedCause(val detail: String) : AutoKnockCause
