// Stand-in for small Kotlin/JDK helpers under a shrunk holder name.
package unnamed

import java.net.InetAddress

object CommonUtils {
    /** The textual address, without a host name. */
    @JvmStatic
    fun hostString(address: InetAddress?): String = address?.hostAddress.toString()
}
