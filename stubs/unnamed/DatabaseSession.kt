/* Stand-in for Room's pooled connection as IoTask kind 0 uses it: the SQLite connection it prepares statements on. */
package unnamed

import androidx.sqlite.SQLiteConnection

class DatabaseSession(@JvmField val connection: SQLiteConnection)
