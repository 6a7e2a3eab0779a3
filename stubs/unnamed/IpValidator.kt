/*
 * Stand-in for commons-validator's InetAddressValidator.isValid: a dotted IPv4 address with each part
 * at most 255, or an IPv6 address in text form (parsed as a literal, no name lookup).
 */
package unnamed

import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

object IpValidator {
    @JvmStatic
    fun isValid(address: String): Boolean {
        if (AddressPatterns.IPV4.matches(address)) {
            return address.split('.').all { it.toInt() <= 255 }
        }
        if (!address.contains(':') || address.startsWith("[")) {
            return false
        }
        return try {
            // a text with ':' is taken as an IPv6 literal and never looked up
            InetAddress.getByName(address) is Inet6Address
        } catch (e: UnknownHostException) {
            false
        }
    }
}
