// Stand-in for small Kotlin/JDK/Compose helpers under a shrunk holder name.
package unnamed

import androidx.sqlite.SQLiteStatement
import java.net.InetAddress

object CommonUtils {
    /** The textual address, without a host name. */
    @JvmStatic
    fun hostString(address: InetAddress?): String = address?.hostAddress.toString()

    /** Compose's Arrangement.Top; nothing is laid out. */
    @JvmField
    val DEFAULT_ARRANGEMENT: Any = "top"

    /** The end of a use { } block over a prepared statement (kotlin.AutoCloseableKt.closeFinally). */
    @JvmStatic
    fun closeFinally(statement: SQLiteStatement?, cause: Throwable?) = AutoCloseables.closeFinally(statement, cause)
}
