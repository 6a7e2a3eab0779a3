/* Stand-in for a Room entity of a draft store: its row id and the record it holds. */
package unnamed

data class DraftEntity(@JvmField val id: Long, @JvmField val record: Any?)
