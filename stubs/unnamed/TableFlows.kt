/*
 * Stand-in for Room's createFlow under another holder name: the query run again after every write
 * to the database (see AppUtils.createFlow).
 */
package unnamed

import kotlinx.coroutines.flow.Flow

object TableFlows {
    @JvmStatic
    fun observe(database: ConfigDatabase, tables: Array<String>, query: (Any?) -> Any?): Flow<Any?> =
        AppUtils.createFlow(database, tables, query)
}
