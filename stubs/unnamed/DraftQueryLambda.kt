/* Stand-in for a Room query of a draft store: the row filed under the key, or null. */
package unnamed

class DraftQueryLambda(private val key: String, kind: Int) : (DraftStore.Db) -> Any? {
    override fun invoke(db: DraftStore.Db): Any? = db.find(key)
}
