/* Stand-in: the shrunk name of kotlinx.coroutines' CoroutineDispatcher. */
package unnamed

typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
