package unnamed

/** The configs list query that the profile list follows (kind 17): every stored profile, sorted by name. */
class TableQuery(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? = ConfigDao().all(connection as androidx.sqlite.SQLiteConnection)
}
