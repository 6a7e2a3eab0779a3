/*
 * Stand-in for DataStore's map of its states to values: data gives its value, a read failure throws;
 * and for the map of a Room query's rows to profiles.
 */
package unnamed

import kotlinx.coroutines.flow.map

class MappedFlow private constructor(mapped: Flow) : Flow by mapped {
    constructor(upstream: Flow, kind: Int) : this(upstream.map({ state ->
        when (state) {
            is StoreData -> state.value
            is StoreReadFailure -> throw state.error
            else -> throw IllegalStateException("This is a bug in DataStore: unexpected state $state")
        }
    }))

    /** Room's row mapping (kind 2): the configs rows of a read as profiles. */
    constructor(upstream: Flow, database: ConfigDatabase, kind: Byte) :
        this(upstream.map({ rows -> (rows as List<*>).map { ConfigMapping.toConfig(it as ConfigEntity) } }))
}
