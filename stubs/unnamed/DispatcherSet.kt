/* Stand-in for kotlinx.coroutines' Dispatchers under a shrunk name: background is Dispatchers.Default. */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherSet {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.Default
}
