package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withTimeoutOrNull

/** The Wi-Fi network the device is on, as a flow of SSIDs, and a wait for a usable connection. */
@Singleton
class WifiMonitor @Inject constructor(@ApplicationContext val context: Context) {

    private val connectivity: ConnectivityManager?
        get() = context.getSystemService(ConnectivityManager::class.java)

    /** The SSID of the current Wi-Fi connection, normalised; null when not on Wi-Fi or unknown. */
    fun currentSsid(): String? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        @Suppress("DEPRECATION")
        val info = wifi?.connectionInfo ?: return null
        return SsidFormat.normalize(info.ssid)
    }

    /** The current SSID, then the SSID again each time a Wi-Fi network comes, changes or goes. */
    fun ssids(): Flow<String?> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(currentSsid())
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(currentSsid())
            }

            override fun onLost(network: Network) {
                trySend(currentSsid())
            }
        }
        trySend(currentSsid())
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        val cm = connectivity
        cm?.registerNetworkCallback(request, callback)
        awaitClose { cm?.unregisterNetworkCallback(callback) }
    }

    fun isConnected(): Boolean {
        val cm = connectivity ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Waits at most [timeout] for a network with internet access; true when there is one. */
    suspend fun awaitConnectivity(timeout: Duration): Boolean =
        withTimeoutOrNull(timeout) {
            while (!isConnected()) {
                delay(POLL_MILLIS)
            }
            true
        } ?: false

    private companion object {
        const val POLL_MILLIS = 500L
    }
}
