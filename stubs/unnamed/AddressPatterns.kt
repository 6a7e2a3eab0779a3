/*
 * Stand-in for the address patterns of commons-validator's InetAddressValidator: a dotted IPv4 address;
 * and the two forms of a SecureOn password that GeneralUtilsKt.parseIpAddress tells apart.
 */
package unnamed

object AddressPatterns {
    @JvmField
    val IPV4: TextPattern = TextPattern("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})")

    /** Six hex pairs, run together or each after a ':' or '-' (a SecureOn password written like a MAC address). */
    @JvmField
    val hexAddress: Regex = Regex("[0-9A-Fa-f]{2}([:-]?[0-9A-Fa-f]{2}){5}")

    /** Four dot-separated numbers of one to three digits. */
    @JvmField
    val dottedAddress: Regex = Regex("\\d{1,3}(\\.\\d{1,3}){3}")
}
