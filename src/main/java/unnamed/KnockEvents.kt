package unnamed

/** Steps of a running knock, reported to a [KnockEventListener] (the diagnostics screen shows them). */
class DnsResolvedEvent(@JvmField val host: String, @JvmField val addresses: List<String>) : KnockEvent

class SourceIpEvent(@JvmField val address: String) : KnockEvent

class ServerEndpoint(@JvmField val host: String)

/** The address family of the server; [explicit] when the profile names an IP address rather than a host name. */
class AddressFamilyEvent(@JvmField val server: ServerEndpoint, @JvmField val explicit: Boolean) : KnockEvent

class PacketEvent(@JvmField val size: Int) : KnockEvent

class TransportEvent(@JvmField val protocol: KnockProtocol, @JvmField val port: Int) : KnockEvent

class SourceDetailEvent(@JvmField val detail: String) : KnockEvent

class SourceResolutionEvent(@JvmField val method: String?, @JvmField val address: String?) : KnockEvent

fun interface KnockEventListener {
    fun onEvent(event: KnockEvent)
}

object DefaultCallbacks {
    /** A listener for callers that do not show progress. */
    @JvmField
    val ignoreProgress: KnockEventListener = KnockEventListener { }
}
