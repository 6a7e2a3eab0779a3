package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import fr.dalrevia.fwknop.presentation.service.KeepOpenService

/** The default network and its transports (NetworkCapabilities.TRANSPORT_*). */
data class NetworkSnapshot(val network: Network, val transports: Set<Int>)

/** The transports that these capabilities name. */
fun NetworkCapabilities.transports(): Set<Int> =
    (0..MAX_TRANSPORT).filter { hasTransport(it) }.toSet()

private const val MAX_TRANSPORT = 10

/** The last default network seen ([current]); [kind] and [notified] are kept as the service gives them. */
class NetworkTracker(val kind: Byte, var notified: Boolean) {
    @Volatile
    var current: NetworkSnapshot? = null
}

/**
 * Follows the default network for the keep-open service: a different default network than the
 * one tracked is recorded and handed to the running sessions, which knock again from it.
 */
class KeepOpenNetworkCallback(
    private val tracker: NetworkTracker,
    private val service: KeepOpenService,
) : ConnectivityManager.NetworkCallback() {

    /** The last default network, kept when it is lost so that the next one counts as a move. */
    private var lastNetwork: Network? = tracker.current?.network

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        val snapshot = NetworkSnapshot(network, capabilities.transports())
        tracker.current = snapshot
        val previous = lastNetwork
        lastNetwork = network
        // The first default network seen, or the same network with other transports, is no move.
        if (previous != null && previous != network) {
            service.sessions.networkChanged(snapshot)
        }
    }

    override fun onLost(network: Network) {
        if (tracker.current?.network == network) {
            tracker.current = null
        }
    }
}
