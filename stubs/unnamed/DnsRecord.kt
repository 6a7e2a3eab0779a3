// Stand-in for dnsjava's Record under its renamed name: owner name, type and class of a record
// (a question, or an answer that carries no address).
package unnamed

open class DnsRecord(
    @JvmField val name: DnsName?,
    @JvmField val type: Int,
    @JvmField val recordClass: Int,
) {
    val dclass: Int
        get() = recordClass

    open fun toXbill(): org.xbill.DNS.Record =
        org.xbill.DNS.Record.newRecord(name!!.name, type, recordClass)

    companion object {
        @JvmStatic
        fun fromXbill(record: org.xbill.DNS.Record): DnsRecord {
            val name = DnsName(record.name)
            return when (record) {
                is org.xbill.DNS.ARecord ->
                    ARecord(name, record.dClass, java.nio.ByteBuffer.wrap(record.address.address).int)
                is org.xbill.DNS.AAAARecord -> AaaaRecord(name, record.dClass, record.address.address)
                else -> DnsRecord(name, record.type, record.dClass)
            }
        }
    }
}
