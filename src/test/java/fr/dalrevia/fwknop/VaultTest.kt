package fr.dalrevia.fwknop

import android.app.Application
import android.content.Context
import com.google.crypto.tink.Aead
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.KeysetStore
import unnamed.LockStatus
import unnamed.SoftKeyStore
import unnamed.UnlockedVault
import unnamed.VaultLockState
import unnamed.VaultManager

@RunWith(RobolectricTestRunner::class)
class VaultTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("fwknop_vault", Context.MODE_PRIVATE)

    /** What a first start leaves: a master key, the keyset it wraps, and the active alias. */
    private fun firstStart(alias: String) {
        SoftKeyStore.generate(alias, false)
        assertNotNull(KeysetStore(app).readKeyset(alias, true))
        assertTrue(prefs.edit().putString("active_alias", alias).putBoolean("lock_enabled", false).commit())
    }

    private fun aead(vault: VaultManager): Aead =
        (vault.session.openVault.value as UnlockedVault).keyset.getPrimitive(Aead::class.java)

    private fun status(vault: VaultManager) = (vault.lockState.value as VaultLockState).status

    @Test
    fun appLockMovesTheKeysetUnderAnAuthenticatedKey() = runBlocking {
        firstStart("fwknop_master_first")
        val vault = VaultManager(app)
        vault.unlock()
        assertEquals(LockStatus.UNLOCKED, status(vault))
        val sealed = aead(vault).encrypt("profile".toByteArray(), ByteArray(0))

        // The new key needs the user: the biometric prompt grants it.
        SoftKeyStore.authenticate(true)
        vault.setLockEnabled(true)
        val alias = prefs.getString("active_alias", null)!!
        assertNotEquals("fwknop_master_first", alias)
        assertTrue(prefs.getBoolean("lock_enabled", false))
        assertTrue((vault.lockState.value as VaultLockState).lockEnabled)
        assertFalse(prefs.contains("keyset_fwknop_master_first"))
        assertFalse(SoftKeyStore.keyStore.containsAlias("fwknop_master_first"))

        vault.lock()
        assertNull(vault.session.openVault.value)
        SoftKeyStore.authenticate(false)
        try {
            vault.unlock()
            fail("unlocked without authentication")
        } catch (expected: Exception) {
        }
        assertEquals(LockStatus.LOCKED, status(vault))

        SoftKeyStore.authenticate(true)
        vault.unlock()
        assertEquals(LockStatus.UNLOCKED, status(vault))
        assertArrayEquals("profile".toByteArray(), aead(vault).decrypt(sealed, ByteArray(0)))
        SoftKeyStore.authenticate(false)
    }

    @Test
    fun keysetStoreRefusesWhatIsMissingOrNotWrapped() {
        val store = KeysetStore(app)
        try {
            store.getKeysetHandle("fwknop_master_none")
            fail("read a keyset that was never written")
        } catch (expected: IllegalStateException) {
        }
        // A keyset left in clear text is not taken as a vault keyset.
        assertTrue(prefs.edit().putString("keyset_plain", "zz").commit())
        try {
            store.readKeyset("plain", false)
            fail("read a keyset that is not hex")
        } catch (expected: java.io.CharConversionException) {
        }
        firstStart("fwknop_master_second")
        store.delete("fwknop_master_second")
        assertFalse(prefs.contains("keyset_fwknop_master_second"))
    }
}
