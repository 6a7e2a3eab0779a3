/* Stand-in for androidx.lifecycle.ViewModel under the name the connect flow's view model extends. */
package unnamed

typealias ViewModel = androidx.lifecycle.ViewModel
