package unnamed

import java.time.Instant

/** What the history entry is about: a knock or a wake-on-LAN send (knock_log KIND). */
enum class KnockKind { KNOCK, WAKE_ON_LAN }

/** How the allowed source address of a knock was found (knock_log SOURCE_IP_METHOD and its detail). */
sealed interface DestHost

data object KernelHost : DestHost

data class HttpsHost(val url: String) : DestHost

data object PromptedHost : DestHost

data object PacketSourceHost : DestHost

data object DnsHost : DestHost

data class StunHost(val server: String) : DestHost

data object FixedHost : DestHost

/** The allowed source address of a knock and how it was found. */
data class Destination(val address: String, val method: DestHost)

/** A knock's result: sent, or the error code (knock_log RESULT) with its detail. */
sealed interface KnockStatus

data object SentStatus : KnockStatus

data class OtherStatus(val code: String, val detail: String?) : KnockStatus

/** One knock of the history as the history screen shows it. */
data class Knock(
    val nickName: String,
    val protocol: KnockProtocol,
    val source: Destination?,
    val status: KnockStatus,
    val kind: KnockKind,
)

data class KnockRecord(val id: Long, val time: Instant, val knock: Knock)

/** A wake-on-LAN send's result as a history status, and its errors as knock errors. */
object KnockRecords {
    @JvmStatic
    fun summaryOf(outcome: Outcome): KnockStatus = when (outcome) {
        is Success -> SentStatus
        is Failure -> (EqualityPolicy.toErrorInfo(Failure(knockError(outcome.error))) as CodedErrorInfo).let { OtherStatus(it.code, it.detail) }
    }

    /** The sender's UnresolvedServerHost and LocalAddressError, and storage failures, as the knock errors that name them. */
    @JvmStatic
    fun knockError(error: Any?): KnockError = when (error) {
        is KnockError -> error
        is UnresolvedServerHost -> KnockServerUnresolved(error.host)
        LocalAddressError -> KnockLocalNetworkBlocked
        else -> KnockTransportError(error as? Throwable ?: IllegalStateException(error.toString()))
    }
}
