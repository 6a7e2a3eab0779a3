/*
 * Stand-in for the flow that kotlinx-coroutines' map() returns, as NetworkSelector reads its mode:
 * collecting it collects the upstream through StatefulCollector of the kind (kind 0: the VPN
 * routing of each settings value).
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModeFlow(@JvmField val upstream: Flow<*>, @JvmField val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val mapped = StatefulCollector(collector, kind)
        upstream.collect { mapped.emit(it) }
    }
}
