/*
 * Stand-in for kotlinx.coroutines' flow builders under a shrunk name: kind 5 is flowOf(value);
 * kind 7 the upstream flow as it is.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FlowWrapper(source: Any?, kind: Int) : Flow<Any?> by (if (kind == 5) flowOf(source) else @Suppress("UNCHECKED_CAST") (source as Flow<Any?>))
