/* Stand-in for kotlinx.coroutines' MutableStateFlow.asStateFlow() under a shrunk holder name. */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object FlowAdapters {
    @JvmStatic
    fun asStateFlow(state: MutableStateFlow<Any?>): StateFlow<Any?> = state.asStateFlow()
}
