/* Stand-in for a Room DAO's save of a draft store row, keyed as its caller keys it. */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DraftDaoLambda(private val dao: DraftStore.Dao, private val entity: DraftEntity, private val key: String?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = dao.db.save(entity, key)
}
