/* Stand-in for kotlinx.coroutines' CoroutineScope as a held value (the shrunk name ScopeRef). */
package unnamed

import kotlinx.coroutines.CoroutineScope

interface ScopeRef : CoroutineScope
