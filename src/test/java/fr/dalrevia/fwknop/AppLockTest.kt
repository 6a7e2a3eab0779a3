package fr.dalrevia.fwknop

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.database.sqlite.SQLiteException
import android.os.Looper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import fr.dalrevia.fwknop.presentation.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import unnamed.AccessForm
import unnamed.ServerForm
import unnamed.SoftKeyStore
import unnamed.SpaConfigForm
import unnamed.Success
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

    @Test
    fun profilesLiveInTheVaultAndTheSettingsSwitchLocksTheNextStart() {
        // The first start makes the vault; a profile saved through the app goes into its database.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertNotNull(app.getSharedPreferences("fwknop_vault", Context.MODE_PRIVATE).getString("active_alias", null))
        val form = SpaConfigForm("home", server = ServerForm("10.0.0.1"), access = AccessForm(protocolSpec = "tcp/22"))
        assertTrue(runBlocking { activity.requestResolver.buildTarget(form, null) } is Success)
        idleUntil { "home" in activity.composer.texts }
        val callback = object : SupportSQLiteOpenHelper.Callback(6) {
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val foreign = SupportOpenHelperFactory(ByteArray(32)).create(SupportSQLiteOpenHelper.Configuration.builder(app).name("fwknop.db").callback(callback).build())
        assertThrows(SQLiteException::class.java) { foreign.readableDatabase }

        // The settings' lock switch asks for the user, then the vault needs the user.
        activity.composer.actions.getValue(app.getString(R.string.settings_title)).run()
        val lock = app.getString(R.string.app_lock)
        activity.composer.actions.getValue(lock).run()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idleUntil { "$lock: on" in activity.composer.texts }

        // The next start (the open vault ends with the process) asks for the unlock, which brings the profile back.
        controller.pause().stop().destroy()
        activity.appLock.vault.lock()
        SoftKeyStore.authenticate(false)
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf(app.getString(R.string.app_locked)), next.composer.texts)
        next.composer.actions.getValue(app.getString(R.string.app_unlock)).run()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idleUntil { "home" in next.composer.texts }
    }
}
