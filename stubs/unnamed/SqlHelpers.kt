/*
 * Stand-in for Room's SQLiteConnection helper: the rows changed by the connection's last statement.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

object SqlHelpers {
    @JvmStatic
    fun getChangesCount(connection: SQLiteConnection): Int =
        connection.prepare("SELECT changes()").use { it.step(); it.getLong(0).toInt() }
}
