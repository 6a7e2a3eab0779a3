/*
 * Stands for Room's TableInfo (name, columns by name, foreign keys, indices).
 */
package unnamed

data class TableSchema(
    @JvmField val name: String,
    @JvmField val columns: Map<String, ColumnSchema>,
    @JvmField val foreignKeys: Set<Any?>,
    @JvmField val indices: Set<IndexSchema>
)
