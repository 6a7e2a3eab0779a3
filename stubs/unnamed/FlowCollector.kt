/* Stand-in: the shrunk name of kotlinx.coroutines' FlowCollector (of any value). */
package unnamed

typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
