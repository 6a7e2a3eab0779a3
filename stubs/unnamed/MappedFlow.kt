/* Stand-in for DataStore's map of its states to values: data gives its value, a read failure throws. */
package unnamed

import kotlinx.coroutines.flow.map

class MappedFlow(upstream: Flow, kind: Int) : Flow by upstream.map({ state ->
    when (state) {
        is StoreData -> state.value
        is StoreReadFailure -> throw state.error
        else -> throw IllegalStateException("This is a bug in DataStore: unexpected state $state")
    }
})
