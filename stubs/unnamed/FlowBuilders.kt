/*
 * Stand-in for Compose's snapshotFlow(block) under a shrunk holder name: the flow of the values
 * that the block gives.
 */
package unnamed

import kotlinx.coroutines.flow.flow

object FlowBuilders {
    @JvmStatic
    fun createFlow(block: () -> Any?): DataFlow = DataFlow(flow { emit(block()) })
}
