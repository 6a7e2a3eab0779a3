/*
 * Stands for Room's TableInfo.read(connection, tableName): reads a table's columns, foreign keys
 * and indices from the database through PRAGMA statements.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

object TableSchemaReader {
    @JvmStatic
    fun read(connection: SQLiteConnection, table: String): TableSchema {
        val columns = LinkedHashMap<String, ColumnSchema>()
        connection.prepare("PRAGMA table_info(`$table`)").use {
            while (it.step()) {
                val name = it.getText(1)
                columns[name] = ColumnSchema(name, it.getText(2), it.getLong(3) != 0L, it.getLong(5).toInt(),
                    if (it.isNull(4)) null else it.getText(4), 2)
            }
        }
        val foreignKeys = LinkedHashSet<Any?>()
        connection.prepare("PRAGMA foreign_key_list(`$table`)").use {
            while (it.step()) foreignKeys.add(listOf(it.getText(2), it.getText(3), it.getText(4)))
        }
        val indexNames = ArrayList<Pair<String, Boolean>>()
        connection.prepare("PRAGMA index_list(`$table`)").use {
            while (it.step()) if (it.getText(3) == "c") indexNames.add(it.getText(1) to (it.getLong(2) != 0L))
        }
        val indices = LinkedHashSet<IndexSchema>()
        for ((name, unique) in indexNames) {
            val cols = ArrayList<String>()
            val orders = ArrayList<String>()
            connection.prepare("PRAGMA index_xinfo(`$name`)").use {
                while (it.step()) {
                    if (it.getLong(5) == 0L) continue
                    cols.add(it.getText(2))
                    orders.add(if (it.getLong(3) != 0L) "DESC" else "ASC")
                }
            }
            indices.add(IndexSchema(name, unique, cols, orders))
        }
        return TableSchema(table, columns, foreignKeys, indices)
    }
}
