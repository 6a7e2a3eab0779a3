/*
 * Stands for kotlinx.coroutines' MutableStateFlow.asStateFlow (StateFlowKt), renamed by the shrinker.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object FlowUtils {
    @JvmStatic
    fun asStateFlow(flow: MutableStateFlow<Any?>): ReadableState = ReadableState(flow.asStateFlow())
}
