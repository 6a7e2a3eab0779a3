package unnamed

/** A port check (ResourceHelper.findBlockedPorts) of [profile]'s server; [localAddress] picks the address family. */
data class ScanRequest(val profile: SpaConfig, val localAddress: String?)

/** What the port check after a knock found. */
sealed interface PortCheckResult

/** Every checked port took a connection. */
data class PortsReachable(val ports: List<Int>) : PortCheckResult

/** The ports that took no connection within the time limit. */
data class PortsBlocked(val ports: List<Int>) : PortCheckResult

/** The access spec whose ports the port check tries; a command message names none. */
object TransportPorts {
    @JvmStatic
    fun extraPorts(access: AccessConfig): AccessSpec? = when (access) {
        is StandardAccess -> access.spec
        is NatAccess -> access.spec
        is LocalNatAccess -> access.spec
        is CommandAccess -> null
    }
}

object PortPatterns {
    /** "tcp/N" entries (a bare N is TCP) of the access message: a TCP connect cannot check UDP. */
    @JvmField
    val ENTRY = Regex("(?:tcp/)?(\\d+)", RegexOption.IGNORE_CASE)
}
