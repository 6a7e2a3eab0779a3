/*
 * Stand-in for Room's EntityInsertAdapter: binds an entity's values to an insert statement.
 */
package unnamed

import androidx.sqlite.SQLiteStatement

abstract class InsertAdapter {
    abstract fun bind(statement: SQLiteStatement, entity: Any?)
}
