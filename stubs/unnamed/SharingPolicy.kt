/* Stand-in for kotlinx.coroutines' SharingStarted.WhileSubscribed(stopTimeoutMillis). */
package unnamed

import kotlinx.coroutines.flow.SharingStarted

class SharingPolicy(stopTimeoutMillis: Long) {
    @JvmField
    val started: SharingStarted = SharingStarted.WhileSubscribed(stopTimeoutMillis)
}
