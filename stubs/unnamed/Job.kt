/* Stand-in for kotlinx.coroutines.Job under the name the connect flow's view model holds. */
package unnamed

typealias Job = kotlinx.coroutines.Job
