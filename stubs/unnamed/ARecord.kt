// Stand-in for dnsjava's ARecord under its renamed name: an IPv4 answer, the address held as an int.
package unnamed

class ARecord(name: DnsName?, recordClass: Int, @JvmField val address: Int) :
    DnsRecord(name, org.xbill.DNS.Type.A, recordClass) {

    companion object {
        @JvmStatic
        fun toBytes(address: Int): ByteArray = java.nio.ByteBuffer.allocate(4).putInt(address).array()
    }
}
