/*
 * Stands for androidx.sqlite's SQLiteConnection.execSQL (SQLite.kt), renamed by the shrinker.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object SqlConnections {
    @JvmStatic
    fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
