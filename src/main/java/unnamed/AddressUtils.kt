package unnamed

import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException

object AddressUtils {
    /** Whether [address] is the directed broadcast address of a network this device is on. */
    @JvmStatic
    fun isBroadcast(address: InetAddress): Boolean =
        try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().any { network ->
                network.interfaceAddresses.any { it.broadcast == address }
            }
        } catch (e: SocketException) {
            false
        }
}
