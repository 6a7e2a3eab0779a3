package unnamed

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import fr.dalrevia.fwknop.R
import fr.dalrevia.fwknop.presentation.MainActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The app lock as the activity sees it: the lock screen while the vault is locked under the app
 * lock, unlocking through the system's biometric or device-credential prompt, the auto-lock timer
 * started when the app leaves the foreground, and the restart when the vault locks (EventSink kind 8).
 */
@Singleton
class AppLock @Inject constructor(
    val vault: VaultManager,
    private val timer: AutoLockTimer,
    private val settings: SessionController,
) {
    private val state get() = vault.lockState.value as VaultLockState

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The read of the auto-lock delay, which coming back cancels like the timer. */
    private var pendingStart: Job? = null

    /** The lock screen stands in front of every screen while the app lock keeps the vault locked. */
    fun locked(): Boolean = state.status == LockState.LOCKED && state.lockEnabled

    /**
     * Follows the lock state while the activity is started: each change composes it anew
     * ([recompose]); a lock while the app is away is seen, and restarts it, when the user comes back.
     */
    fun attach(activity: MainActivity, recompose: () -> Unit) {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vault.lockState.collect {
                    EventSink(activity, 8).emit(it)
                    recompose()
                }
            }
        }
        // Without the app lock an existing vault opens without asking the user.
        if (state.status == LockState.LOCKED && !state.lockEnabled && vault.metadata.read().masterKeyAlias != null) {
            activity.lifecycleScope.launch { runCatching { vault.unlock() } }
        }
    }

    /** The lock screen: what it is, and Unlock, which asks for the user's biometric or device credential. */
    fun LockScreen(activity: MainActivity, composer: ai1) {
        composer.text(activity.getString(R.string.app_locked))
        composer.action(activity.getString(R.string.app_unlock)) { authenticate(activity) }
    }

    /**
     * The settings' app lock switch: turning it on or off asks for the user's biometric or device
     * credential, then moves the vault's keyset under a master key made with or without the lock.
     */
    fun LockSwitch(activity: MainActivity, composer: ai1) {
        SwitchRows.switchRow(activity.getString(R.string.app_lock), state.lockEnabled, UnaryFunction { checked ->
            authenticate(activity) { vault.setLockEnabled(checked as Boolean) }
        }, null, null, true, composer, 0, 24)
    }

    private fun authenticate(activity: MainActivity, then: suspend () -> Unit = { vault.unlock() }) {
        val builder = BiometricPrompt.Builder(activity).setTitle(activity.getString(R.string.app_unlock_title))
        if (Build.VERSION.SDK_INT >= 30) {
            BiometricAuthenticatorsHelper.setAuthenticators(
                builder, BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL,
            )
        } else {
            @Suppress("DEPRECATION")
            builder.setDeviceCredentialAllowed(true)
        }
        builder.build().authenticate(CancellationSignal(), activity.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The keystore learns of the authentication from the system; its stand-in is told here.
                SoftKeyStore.authenticate(true)
                activity.lifecycleScope.launch { runCatching { then() } }
            }
        })
    }

    fun onForeground() {
        pendingStart?.cancel()
        timer.onForeground()
    }

    /** Leaving the app starts the auto-lock delay of the settings; NEVER starts nothing. */
    fun onBackground() {
        pendingStart?.cancel()
        pendingStart = scope.launch {
            val seconds = settings.stateFlow.first().autoLockDelay.seconds
            if (seconds >= 0) timer.onBackground(seconds * 1000)
        }
    }
}
