package unnamed

/**
 * The states of the NFC-write screen. Ready waits for a tag (direct: the tag is erased rather
 * than given the profile's key); Scanning is a write in progress; Failed shows why a write failed.
 * The write chain starts from Ready and falls back to it when the tag was lost; it names Ready
 * also IdleWriteState, and Failed FailedWriteState.
 */
sealed interface NfcState

class Ready(@JvmField val direct: Boolean) : NfcState {
    override fun equals(other: Any?): Boolean = other is Ready && other.direct == direct

    override fun hashCode(): Int = direct.hashCode()

    companion object {
        @JvmField
        val INSTANCE = Ready(false)
    }
}

/** The device has no NFC. */
class Unavailable private constructor() : NfcState {
    companion object {
        @JvmField
        val INSTANCE = Unavailable()
    }
}

/** NFC is turned off. */
class Disabled private constructor() : NfcState {
    companion object {
        @JvmField
        val INSTANCE = Disabled()
    }
}

/** The vault is locked: no tag key to write with. */
class Locked private constructor() : NfcState {
    companion object {
        @JvmField
        val INSTANCE = Locked()
    }
}

class Scanning private constructor() : NfcState {
    companion object {
        @JvmField
        val INSTANCE = Scanning()
    }
}

/** A write that failed, with the text that says why (WriteResult.getPriorityLabelRes). */
data class Failed(@JvmField val error: ResourceUiText) : NfcState

typealias IdleWriteState = Ready
typealias FailedWriteState = Failed

/**
 * The notices under the NFC-write status: NFC knock is off in the settings (knock), the app lock
 * is off so the tag alone knocks (erase), the vault is locked now (otp), and the local-network
 * permission was refused (detail).
 */
data class ConfigUiState(
    @JvmField val showKnockNotice: Boolean,
    @JvmField val showEraseNotice: Boolean,
    @JvmField val showOtpNotice: Boolean,
    @JvmField val detail: Boolean,
)

/** The empty erase payload: an erased tag keeps no key record. */
object NdefPayload {
    @JvmField
    val DEFAULT: List<Nothing> = emptyList()
}
