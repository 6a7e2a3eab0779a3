package unnamed

import java.net.InetAddress

/** A route of the VPN network: its destination prefix, and whether it is a unicast route. */
data class RouteEntry(@JvmField val address: InetAddress, @JvmField val prefixLength: Int, @JvmField val unicast: Boolean)
