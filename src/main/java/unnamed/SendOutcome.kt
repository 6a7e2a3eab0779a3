package unnamed

/** What the list shows after a knock (SentMessage when it went out). */
interface SendOutcome

/** The allowed source address the knock carried and how it was found (FIXED, PROMPTED, ...). */
data class SendSource(@JvmField val address: String?, @JvmField val method: String?)

/** A note shown with a sent knock when keep-open could not start. */
enum class SendNotice { KEEP_OPEN_NEEDS_NOTIFICATIONS, KEEP_OPEN_UNAVAILABLE }
