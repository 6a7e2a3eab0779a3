/* Stand-in: the shrunk name of kotlinx.coroutines' Flow (of any value). */
package unnamed

typealias Flow = kotlinx.coroutines.flow.Flow<Any?>
