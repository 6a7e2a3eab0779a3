/*
 * Stand-in for Room's TriggerBasedInvalidationTracker as its trigger sync sees it: the observed
 * table states and the start or stop of a table's tracking on a connection.
 */
package unnamed

interface TableObserverSync {
    val tracker: TableObservation

    suspend fun startTracking(connection: DbConnection, table: Int)

    suspend fun stopTracking(connection: DbConnection, table: Int)
}
