/*
 * Stand-in for the address patterns of commons-validator's InetAddressValidator: a dotted IPv4 address.
 */
package unnamed

object AddressPatterns {
    @JvmField
    val IPV4: TextPattern = TextPattern("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})")
}
