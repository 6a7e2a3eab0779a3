/*
 * Stand-in for kotlinx.coroutines' FlowCollector.emitAll(flow) under a shrunk holder name.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

object NfcSessionCollect {
    suspend fun emitAll(collector: FlowCollector, flow: Flow<Any?>) = collector.emitAll(flow)
}
