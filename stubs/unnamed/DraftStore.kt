/*
 * Stand-in for a Room-backed draft store as its save sees it: the database, its DAO and the
 * entity mapper. Rows are found and saved by key.
 */
package unnamed

interface DraftStore {
    val database: Database

    fun mapper(): Mapper

    interface Database {
        fun draftDao(): Dao
    }

    interface Dao {
        val db: Db
    }

    interface Db {
        fun find(key: String): DraftEntity?

        fun save(entity: DraftEntity, key: String?)
    }

    interface Mapper {
        fun toEntity(record: Any?): DraftEntity
    }
}
