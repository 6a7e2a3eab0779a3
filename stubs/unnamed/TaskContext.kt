/* Stand-in: the shrunk name of Kotlin's CoroutineContext. */
package unnamed

typealias TaskContext = kotlin.coroutines.CoroutineContext
