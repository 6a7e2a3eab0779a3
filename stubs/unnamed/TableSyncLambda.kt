/* Stand-in for Room's trigger sync transaction: each table's tracking started or stopped as its operation says. */
package unnamed

class TableSyncLambda(
    private val operations: Array<TableOperation?>,
    private val sync: TableObserverSync,
    private val connection: DbConnection,
    completion: Any?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        operations.forEachIndexed { table, operation ->
            when (operation) {
                TableOperation.ADD -> sync.startTracking(connection, table)
                TableOperation.REMOVE -> sync.stopTracking(connection, table)
                else -> {}
            }
        }
        return Unit
    }
}
