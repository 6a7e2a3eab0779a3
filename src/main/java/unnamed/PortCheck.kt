package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** What the port check after a knock found. */
sealed interface PortCheckResult

/** Every checked port took a connection. */
data class PortsReachable(val ports: List<Int>) : PortCheckResult

/** The ports that took no connection within the time limit. */
data class PortsBlocked(val ports: List<Int>) : PortCheckResult

/**
 * The port check after a knock (the lines of ResourceHelper.kt 238-290 findBlockedPorts; that
 * merged class stays out of the build): with the port-check setting on, the TCP ports of the
 * profile's access message are tried on its server, 6 s in all.
 */
class PortCheck(
    private val settings: SessionController,
    private val lookup: HostLookup,
    private val prober: PortProber
) {

    /** null when the setting is off, no TCP port is named, or the server name does not resolve. */
    suspend fun findBlockedPorts(config: SpaConfig, localAddress: String?): PortCheckResult? {
        if (!settings.settingsFlow.first().portCheckEnabled) {
            return null
        }
        val ports = checkedPorts(config).ifEmpty { null } ?: return null
        val network = lookup.networks.current()
        val outcome = withContext(lookup.client.io) {
            lookup.resolve(config.server.host, localAddress, network)
        }
        val resolved = when (outcome) {
            is Success -> outcome.value as String
            is Failure -> return null
        }
        // Ports still unanswered when the time limit runs out are reported as blocked.
        var remaining: List<Int> = ports
        withTimeoutOrNull(6000L) {
            for (port in ports) {
                if (prober.isOpen(resolved, port)) {
                    remaining = remaining - port
                }
            }
        }
        if (remaining.isEmpty()) {
            return PortsReachable(ports)
        }
        return PortsBlocked(remaining)
    }

    companion object {
        /** "tcp/N" entries (a bare N is TCP) of the access message: a TCP connect cannot check UDP. */
        private val ENTRY = Regex("(?:tcp/)?(\\d+)", RegexOption.IGNORE_CASE)

        @JvmStatic
        fun checkedPorts(config: SpaConfig): List<Int> {
            val spec = when (val access = config.access) {
                is StandardAccess -> access.spec.spec
                is NatAccess -> access.spec.spec
                is LocalNatAccess -> access.spec.spec
                is CommandAccess -> return emptyList()
            }
            val parsed = spec.split(',').mapNotNull { ENTRY.matchEntire(it.trim())?.groupValues?.get(1)?.toIntOrNull() }
            return LinkedHashSet(parsed.filter { it in 1..65535 }).toList()
        }
    }
}
