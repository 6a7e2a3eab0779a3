/*
 * Stands for kotlinx.coroutines' read-only StateFlow view (ReadonlyStateFlow), renamed by the
 * shrinker.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

class ReadableState(flow: StateFlow<Any?>) : StateFlow<Any?> by flow
