// Stand-in for dnsjava's AAAARecord under its renamed name: an IPv6 answer, the address as 16 bytes.
package unnamed

class AaaaRecord(name: DnsName?, recordClass: Int, @JvmField val address: ByteArray) :
    DnsRecord(name, org.xbill.DNS.Type.AAAA, recordClass)
