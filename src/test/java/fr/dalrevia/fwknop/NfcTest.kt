package fr.dalrevia.fwknop

import android.app.Application
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Bundle
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.MutableValueHolder
import unnamed.NfcTagHandler
import unnamed.ScannerModel
import unnamed.ScannerUnknownTag
import unnamed.TagIssue
import unnamed.TagWriter
import unnamed.WriterIssue
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.NfcTagKeys
import fr.dalrevia.fwknop.presentation.nfcWriteViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.NfcKnockViewModel
import unnamed.NfcWriteRoute
import unnamed.Scanning
import unnamed.SettingsKeys
import androidx.datastore.preferences.core.edit
import dagger.hilt.android.EntryPointAccessors
import fr.dalrevia.fwknop.presentation.NfcWriteEntryPoint

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNdefTag::class])
class NfcTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val tagKey = NfcTagKeys.key(app)
    private val knocked = ArrayList<String>()
    private val scanner = ScannerModel(CoroutineScope(Dispatchers.IO), { tagKey }, { listOf("office", "home") }, { knocked.add(it) })
    private val writer = TagWriter()
    private val readOnlyShown = MutableValueHolder(false)

    /** The key record a profile's tag holds: a nonce and HMAC-SHA256(tag key, nonce || name). */
    private fun keyRecord(name: String, key: ByteArray = tagKey): NdefRecord {
        val nonce = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        mac.update(nonce)
        return NdefRecord(NdefRecord.TNF_MIME_MEDIA, "application/nfckey".toByteArray(), "fwknop/h1".toByteArray(), nonce + mac.doFinal(name.toByteArray()))
    }

    /** An NDEF tag as the reader hands it over, with its cached message. */
    private fun tag(writable: Boolean, vararg records: NdefRecord, maxSize: Int = 512): Tag {
        val extras = Bundle()
        if (records.isNotEmpty()) extras.putParcelable("ndefmsg", NdefMessage(records))
        extras.putInt("ndefmaxlength", maxSize)
        extras.putInt("ndefcardstate", if (writable) 2 else 1)
        extras.putInt("ndeftype", 2)
        return Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.NDEF), arrayOf(extras), 0L)
    }

    @Suppress("UNCHECKED_CAST")
    private fun touch(tag: Tag) = runBlocking {
        val handler = NfcTagHandler(tag, scanner, writer, app, MutableValueHolder(true), readOnlyShown, null, 1)
        launch(block = handler as suspend CoroutineScope.() -> Unit).join()
        withTimeout(30_000) { scanner.ui.state.first { it !is unnamed.ScannerKnocking } }
    }

    @Test
    fun touchingAWrittenTagOnTheListKnocksItsProfile() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            saveProfile(app, "home", server.port, key, hmacKey)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))
            adapter.setEnabled(true)
            val end = System.nanoTime() + 10_000_000_000L
            // NFC knock is off: the write screen's view model turns it on.
            activity.navigator.navigate(NfcWriteRoute("home"))
            activity.nfcWriteViewModel(NfcWriteRoute("home")).enableNfcKnock()
            activity.navigator.popBackStack()
            while ((activity.composer.actions["Knock home"] == null || !adapter.isInReaderMode) && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            // A foreign or read-only tag shows why until it is dismissed; a key tag then knocks.
            for ((first, label) in listOf(tag(true, NdefRecord.createUri("https://example.invalid/")) to R.string.knock_error_nfc_tag_unknown, tag(false) to R.string.nfc_write_result_read_only)) {
                adapter.dispatchTagDiscovered(first)
                while (activity.composer.actions[activity.getString(label)] == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
                activity.composer.actions.getValue(activity.getString(label)).run()
            }
            adapter.dispatchTagDiscovered(tag(true, NdefRecord.createUri("https://example.invalid/"), keyRecord("home")))
            while (activity.composer.texts.none { it.startsWith("Sent") } && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.composer.texts.toString(), activity.composer.texts.contains("Sent to 127.0.0.1"))
            val log = server.awaitLog("Final SPA Data")
            assertTrue(log, log.contains("Message String: 127.0.0.2,tcp/22"))
        }
    }

    @Test
    fun tagsWithoutAMatchingKeyAreReported() {
        touch(tag(true, keyRecord("home", ByteArray(32))))
        assertSame(ScannerUnknownTag, scanner.ui.state.value)
        scanner.dismiss()

        touch(tag(true, NdefRecord.createUri("https://example.invalid/")))
        assertEquals(TagIssue.FOREIGN, (writer.ui.state.value as WriterIssue).issue)
        writer.dismiss()

        val legacy = NdefRecord(NdefRecord.TNF_MIME_MEDIA, "application/nfckey".toByteArray(), "fwknop".toByteArray(), ByteArray(32))
        touch(tag(true, legacy))
        assertEquals(TagIssue.LEGACY, (writer.ui.state.value as WriterIssue).issue)
        writer.dismiss()

        touch(tag(true))
        assertEquals(app.getString(0x7f100202), ShadowToast.getTextOfLatestToast())

        // A read-only tag without keys is reported once; later touches are ignored.
        touch(tag(false))
        assertEquals(true, readOnlyShown.getValue())
        touch(tag(true, keyRecord("home")))
        assertTrue(knocked.isEmpty())
        assertNull(writer.ui.state.value as? WriterIssue)
    }

    /**
     * Opens the NFC-write screen of the saved profile [name] by the list's action and touches [tag];
     * the screen's texts once the write ended. Leaving the screen turns reader mode off.
     */
    private fun writeFromScreen(name: String, tag: Tag): List<String> {
        saveProfile(app, name, 62201, "a2V5", "aG1hYw==")
        // With NFC knock off the list leaves reader mode off, and the screen says how to turn it on.
        val store = EntryPointAccessors.fromApplication(app, NfcWriteEntryPoint::class.java).preferencesDataStore()
        runBlocking { store.store.edit { it[SettingsKeys.enableNfc.key] = false } }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        shadowOf(adapter).setEnabled(true)
        val end = System.nanoTime() + 10_000_000_000L
        val entry = activity.getString(R.string.nfc_write_entry, name)
        while (activity.composer.actions[entry] == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
        activity.composer.actions.getValue(entry).run()
        assertTrue(activity.composer.texts.contains(activity.getString(R.string.nfc_write_ready_body, name)))
        assertTrue(activity.composer.texts.contains(activity.getString(R.string.nfc_write_keep_others)))
        val enableKnock = activity.getString(R.string.nfc_write_enable_knock)
        while (activity.composer.actions[enableKnock] == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.composer.actions.toString(), activity.composer.actions.containsKey(enableKnock))
        // The app lock is off: "Set a screen lock" opens the system's security settings.
        activity.composer.actions.getValue(activity.getString(R.string.nfc_write_set_screen_lock)).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.provider.Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
        // The app is open, so the screen does not say the vault is locked.
        assertFalse(activity.composer.texts.toString(), activity.composer.texts.contains(activity.getString(R.string.nfc_write_notice_locked)))
        assertTrue(shadowOf(adapter).isInReaderMode)
        shadowOf(adapter).dispatchTagDiscovered(tag)
        val viewModel = activity.viewModels[NfcWriteRoute(name)] as NfcKnockViewModel
        do shadowOf(Looper.getMainLooper()).idle() while ((viewModel.writing.get() || viewModel.state.value is Scanning) && System.nanoTime() < end)
        val texts = activity.composer.texts
        // Leaving the screen by its top bar's Back disposes its reader-mode effect.
        assertTrue(texts.contains(activity.getString(R.string.nfc_write_title)))
        activity.composer.actions.getValue(activity.getString(R.string.nfc_write_back)).run()
        assertFalse(shadowOf(adapter).isInReaderMode)
        return texts
    }

    @Test
    fun writingAProfileKeepsTheTagsOtherRecordsAndTheTagKnocksIt() {
        ShadowNdefTag.written.clear()
        val other = NdefRecord.createUri("https://example.invalid/")
        val texts = writeFromScreen("home", tag(true, other))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.nfc_write_ready_title)))
        val records = ShadowNdefTag.written.values.single().records
        assertEquals(listOf("fwknop/h1", ""), records.map { String(it.id) })
        assertEquals("application/nfckey", String(records[0].type))
        assertEquals(other, records[1])
        touch(tag(true, *records))
        assertEquals(listOf("home"), knocked)
    }

    @Test
    fun readOnlyAndTooSmallTagsAreLeftAsTheyWere() {
        ShadowNdefTag.written.clear()
        assertTrue(writeFromScreen("home", tag(false)).contains(app.getString(R.string.nfc_write_result_read_only)))
        val tooSmall = writeFromScreen("office", tag(true, NdefRecord.createUri("https://example.invalid/"), maxSize = 80))
        assertTrue(tooSmall.toString(), tooSmall.contains(app.getString(R.string.nfc_write_result_too_small)))
        assertTrue(ShadowNdefTag.written.isEmpty())
    }
}
