// Stand-in for dnsjava's Rcode under its renamed name: the text of a DNS response code.
package unnamed

object Rcode {
    @JvmField
    val names = Names()

    class Names {
        fun describe(code: Int): String = org.xbill.DNS.Rcode.string(code)
    }
}
