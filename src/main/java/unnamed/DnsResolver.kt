/*
 * Resolves a host name, then probes that address on an I/O dispatcher for at most ten seconds,
 * reading settings from the first value of the controller's flow. A ProbeSession carries the
 * address and target through the probe and also supplies the result when the probe gives none.
 */
package unnamed

import java.net.InetAddress
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class DnsResolver(
    val settings: AppSettings,
    val storage: NetworkSelector,
    val scope: SessionController,
    val client: SocketProvider,
) {

    companion object {
        val TIMEOUT = 10.seconds
    }

    suspend fun resolveHost(
        network: NetworkBinding,
        target: ProbeTarget,
        host: String
    ): Outcome {
        val config = scope.settingsFlow.first()
        val address = InetAddress.getByName(host)
        val session = ProbeSession(address, target)
        // The probe runs in its own scope rather than the caller's, so only the cancel in the
        // finally block stops it when the caller returns, times out or is cancelled.
        val probe = CoroutineScope(client.io).async {
            storage.probe(network, address, session, config)
        }
        try {
            // Falls back to the session's own result when the probe times out or yields nothing.
            return withTimeoutOrNull(TIMEOUT) { probe.await() } ?: session.result()
        } finally {
            // The flag is cleared under the session's lock, so code that synchronizes on the same
            // lock sees it cleared.
            synchronized(session.lock) {
                session.active = false
            }
            probe.cancel()
        }
    }
}
