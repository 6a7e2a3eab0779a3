package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Locks the vault when the app has stayed in the background for the auto-lock delay, while the
 * app lock is on. Coming back before the delay keeps it open.
 */
class AutoLockTimer(private val vault: VaultManager, private val scope: CoroutineScope) {
    private var pending: Job? = null

    @Synchronized
    fun onBackground(delayMillis: Long) {
        pending?.cancel()
        pending = null
        if (!(vault.lockState.value as VaultLockState).lockEnabled) return
        pending = scope.launch {
            delay(delayMillis)
            vault.lock()
        }
    }

    @Synchronized
    fun onForeground() {
        pending?.cancel()
        pending = null
    }
}
