/*
 * Stands for Room's TableInfo.Column (name, type, notNull, primaryKeyPosition, defaultValue,
 * createdFrom). Two columns are equal as Room compares them: name, type affinity, notNull, primary
 * key position and default value.
 */
package unnamed

import java.util.Locale

class ColumnSchema(
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val notNull: Boolean,
    @JvmField val primaryKeyPosition: Int,
    @JvmField val defaultValue: String?,
    @JvmField val createdFrom: Int
) {
    private val affinity: Int = type.uppercase(Locale.US).let {
        when {
            it.contains("INT") -> 3
            it.contains("CHAR") || it.contains("CLOB") || it.contains("TEXT") -> 2
            it.contains("BLOB") -> 5
            it.contains("REAL") || it.contains("FLOA") || it.contains("DOUB") -> 4
            else -> 1
        }
    }

    override fun equals(other: Any?): Boolean =
        other is ColumnSchema && name == other.name && affinity == other.affinity && notNull == other.notNull &&
            primaryKeyPosition == other.primaryKeyPosition && defaultValue == other.defaultValue

    override fun hashCode(): Int = ((name.hashCode() * 31 + affinity) * 31 + (if (notNull) 1231 else 1237)) * 31 + primaryKeyPosition

    override fun toString(): String =
        "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
}
