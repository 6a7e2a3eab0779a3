/*
 * Stand-in for DataStore's internal State hierarchy (androidx.datastore.core.State): not read yet,
 * data read, read failed, or the store closed.
 */
package unnamed

sealed class StoreState

object StoreUninitialized : StoreState()

object StorePending : StoreState()

class StoreData(@JvmField val value: Any?) : StoreState()

class StoreReadFailure(@JvmField val error: Throwable) : StoreState()

class StoreFinal(@JvmField val error: Throwable) : StoreState()
