/*
 * Stand-in for Kotlin's ResultKt.throwOnFailure under a shrunk holder name: a failed step result
 * handed to a suspend body is rethrown (see Results); and for Room's createFlow: the query run
 * again after every write to the database.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object AppUtils {
    @JvmStatic
    fun throwOnFailure(result: Any?) = Results.throwOnFailure(result)

    @JvmStatic
    fun createFlow(database: ConfigDatabase, tables: Array<String>, query: (Any?) -> Any?): Flow<Any?> =
        database.changes.map { database.read { connection -> query(connection) } }
}
