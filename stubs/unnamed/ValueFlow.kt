/* Stand-in for kotlinx.coroutines' StateFlow (a read-only state) under its shrunk name. */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface ValueFlow : StateFlow<Any?>
