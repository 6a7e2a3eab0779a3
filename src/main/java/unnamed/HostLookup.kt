package unnamed

import android.net.Network
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

// Resolves a profile's server name for the port check, on the given network when there is one,
// preferring the address family of the knock's local address.
class HostLookup(val networks: NetworkSource, val client: SocketProvider) {

    fun resolve(host: String, localAddress: String?, network: Network?): Outcome {
        val addresses = try {
            network?.getAllByName(host) ?: InetAddress.getAllByName(host)
        } catch (e: UnknownHostException) {
            return Failure(ServerDnsFailure(host, e.message))
        } catch (e: SecurityException) {
            return Failure(ServerDnsFailure(host, e.message))
        }
        val ipv4 = localAddress == null || !localAddress.contains(':')
        val chosen = addresses.firstOrNull { (it is Inet4Address) == ipv4 } ?: addresses.first()
        return Success(chosen.hostAddress)
    }

    // The network the app sends on now (null: the default route).
    fun interface NetworkSource {
        fun current(): Network?
    }
}
