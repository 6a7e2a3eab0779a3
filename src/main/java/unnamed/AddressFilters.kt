package unnamed

import java.net.InetAddress

/** Which destinations the VPN's own routes carry. */
object AddressFilters {
    /** Whether [address] lies in one of the VPN's unicast routes; without routes, none does. */
    @JvmStatic
    fun matches(mode: VpnRouting, address: InetAddress, routes: List<*>?): Boolean =
        routes.orEmpty().any { it is RouteEntry && it.unicast && inPrefix(address, it.address, it.prefixLength) }

    private fun inPrefix(address: InetAddress, network: InetAddress, prefixLength: Int): Boolean {
        val a = address.address
        val n = network.address
        if (a.size != n.size) return false
        var bits = prefixLength
        for (i in a.indices) {
            if (bits <= 0) return true
            val mask = if (bits >= 8) 0xFF else (0xFF shl (8 - bits)) and 0xFF
            if ((a[i].toInt() and mask) != (n[i].toInt() and mask)) return false
            bits -= 8
        }
        return true
    }
}
