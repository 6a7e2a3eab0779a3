// Stand-in for dnsjava's Name under its renamed name: a domain name, parsed and compared by dnsjava.
package unnamed

class DnsName(@JvmField val name: org.xbill.DNS.Name) {

    override fun equals(other: Any?): Boolean = other is DnsName && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name.toString()

    companion object {
        @JvmStatic
        fun parse(text: String): DnsName =
            try {
                DnsName(org.xbill.DNS.Name.fromString(text))
            } catch (e: org.xbill.DNS.TextParseException) {
                throw NameParseException(e.message)
            }
    }
}
