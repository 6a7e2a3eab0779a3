package fr.dalrevia.fwknop

import android.app.Application
import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AutoLockTimer
import unnamed.KeysetStore
import unnamed.LockState
import unnamed.OpenVault
import unnamed.SoftKeyStore
import unnamed.VaultException
import unnamed.VaultLockState
import unnamed.VaultManager

@RunWith(RobolectricTestRunner::class)
class VaultTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("fwknop_vault", Context.MODE_PRIVATE)

    private fun db(vault: VaultManager) =
        (vault.session.openVault.value as OpenVault).database.getOpenHelper().writableDatabase

    private fun status(vault: VaultManager) = (vault.lockState.value as VaultLockState).status

    @Test
    fun vaultIsMadeLockedUnlockedWithTheUserAndWiped() = runBlocking {
        val vault = VaultManager(app)
        vault.open()
        assertEquals(LockState.UNLOCKED, status(vault))
        val firstAlias = prefs.getString("active_alias", null)!!
        assertTrue(app.getDatabasePath("fwknop.db").exists())
        db(vault).execSQL("CREATE TABLE saved (name TEXT)")
        db(vault).execSQL("INSERT INTO saved (name) VALUES (?)", arrayOf("home"))

        // Turning the app lock on moves the keyset under a new key that needs the user.
        SoftKeyStore.authenticate(true)
        vault.setLockEnabled(true)
        assertNotEquals(firstAlias, prefs.getString("active_alias", null))
        assertTrue(prefs.getBoolean("lock_enabled", false))
        assertFalse(prefs.contains("keyset_$firstAlias"))
        assertFalse(SoftKeyStore.keyStore.containsAlias(firstAlias))

        vault.lock()
        assertNull(vault.session.openVault.value)
        SoftKeyStore.authenticate(false)
        try {
            vault.unlock()
            fail("unlocked without the user")
        } catch (expected: Exception) {
        }
        assertEquals(LockState.LOCKED, status(vault))

        SoftKeyStore.authenticate(true)
        vault.unlock()
        assertEquals(LockState.UNLOCKED, status(vault))
        // Back in the app before the auto-lock delay: still open; away longer: locked.
        val timer = AutoLockTimer(vault, this)
        timer.onBackground(200)
        timer.onForeground()
        delay(400)
        assertEquals(LockState.UNLOCKED, status(vault))
        timer.onBackground(100)
        delay(400)
        assertEquals(LockState.LOCKED, status(vault))
        vault.unlock()
        db(vault).query("SELECT name FROM saved").use {
            assertTrue(it.moveToFirst())
            assertEquals("home", it.getString(0))
        }

        vault.wipe()
        SoftKeyStore.authenticate(false)
        assertEquals(LockState.LOCKED, status(vault))
        assertFalse(app.getDatabasePath("fwknop.db").exists())
        assertTrue(prefs.all.isEmpty())
        assertFalse(SoftKeyStore.keyStore.aliases().hasMoreElements())
    }

    @Test
    fun missingKeysAndForeignPassphrasesAreRefused() = runBlocking {
        val vault = VaultManager(app)
        vault.open()
        val alias = prefs.getString("active_alias", null)!!
        vault.lock()
        // The database only opens with the passphrase sealed under this vault's keyset.
        val sealed = prefs.getString("db_passphrase", null)
        assertTrue(prefs.edit().remove("db_passphrase").commit())
        try {
            vault.unlock()
            fail("opened the database with another passphrase")
        } catch (expected: Exception) {
        }
        assertEquals(LockState.LOCKED, status(vault))
        assertTrue(prefs.edit().putString("db_passphrase", sealed).commit())

        SoftKeyStore.keyStore.deleteEntry(alias)
        try {
            VaultManager(app).open()
            fail("opened without its master key")
        } catch (expected: VaultException) {
        }
        try {
            KeysetStore(app).getKeysetHandle("fwknop_master_none")
            fail("read a keyset that was never written")
        } catch (expected: VaultException) {
        }
        VaultManager(app).wipe()
    }
}
