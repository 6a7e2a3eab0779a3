/*
 * Stands for Room's TableInfo.Index (name, unique, columns, orders).
 */
package unnamed

data class IndexSchema(
    @JvmField val name: String,
    @JvmField val unique: Boolean,
    @JvmField val columns: List<Any?>,
    @JvmField val orders: List<Any?>
)
