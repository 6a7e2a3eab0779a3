/* Stand-in for kotlinx.coroutines' takeWhile: values pass while the predicate holds. */
package unnamed

import kotlinx.coroutines.flow.takeWhile

class FlowTransform(upstream: Flow, predicate: suspend (Any?) -> Boolean, kind: Int) : Flow by upstream.takeWhile(predicate)
