package fr.dalrevia.fwknop

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import fr.dalrevia.fwknop.presentation.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import unnamed.SoftKeyStore
import unnamed.VaultManager

@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    @Test
    fun autoLockRestartsToTheLockScreenWhichUnlocksWithTheUser() {
        // Auto-lock after 30 s away (carried over from the old preferences file); a vault under the app lock.
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("AutoLockDelay", "SECONDS_30").commit()
        runBlocking {
            val vault = VaultManager(app)
            vault.open()
            SoftKeyStore.authenticate(true)
            vault.setLockEnabled(true)
        }
        SoftKeyStore.authenticate(false)
        val locked = app.getString(R.string.app_locked)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(listOf(locked), activity.composer.texts)
        activity.composer.actions.getValue(app.getString(R.string.app_unlock)).run()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idleUntil { activity.composer.texts.contains(app.getString(R.string.app_name)) }

        // Away from the app for the delay: the vault locks, and coming back restarts the activity.
        controller.pause().stop()
        idleUntil { activity.appLock.locked() }
        assertTrue(!activity.isFinishing)
        controller.restart()
        assertTrue(activity.isFinishing)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        val second = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals(listOf(locked), second.composer.texts)

        // A refused prompt keeps the lock screen; the user's credential opens the app.
        second.composer.actions.getValue(app.getString(R.string.app_unlock)).run()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(locked), second.composer.texts)
        second.composer.actions.getValue(app.getString(R.string.app_unlock)).run()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idleUntil { second.composer.texts.contains(app.getString(R.string.app_name)) }
        assertTrue(second.wasUnlocked)
    }
}
