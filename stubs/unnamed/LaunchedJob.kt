/* Stand-in: the shrunk name of kotlinx.coroutines' Job. */
package unnamed

typealias LaunchedJob = kotlinx.coroutines.Job
