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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.MutableValueHolder
import unnamed.NfcTagHandler
import unnamed.ScannerIdle
import unnamed.ScannerModel
import unnamed.ScannerUnknownTag
import unnamed.TagIssue
import unnamed.TagWriter
import unnamed.WriterIdle
import unnamed.WriterIssue

@RunWith(RobolectricTestRunner::class)
class NfcTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val tagKey = ByteArray(32) { it.toByte() }
    private val knocked = ArrayList<String>()
    private val scanner = ScannerModel({ tagKey }, { listOf("office", "home") }, { knocked.add(it) })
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
    private fun tag(writable: Boolean, vararg records: NdefRecord): Tag {
        val extras = Bundle()
        if (records.isNotEmpty()) extras.putParcelable("ndefmsg", NdefMessage(records))
        extras.putInt("ndefmaxlength", 512)
        extras.putInt("ndefcardstate", if (writable) 2 else 1)
        extras.putInt("ndeftype", 2)
        return Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.NDEF), arrayOf(extras), 0L)
    }

    @Suppress("UNCHECKED_CAST")
    private fun touch(tag: Tag) = runBlocking {
        val handler = NfcTagHandler(tag, scanner, writer, app, MutableValueHolder(true), readOnlyShown, null, 1)
        launch(block = handler as suspend CoroutineScope.() -> Unit).join()
    }

    @Test
    fun touchingAWrittenTagKnocksItsProfile() {
        val other = NdefRecord.createUri("https://example.invalid/")
        val tag = tag(true, other, keyRecord("home"))
        touch(tag)
        assertEquals(listOf("home"), knocked)
        assertSame(tag, writer.tag)
        assertSame(ScannerIdle, scanner.ui.state.value)
        assertSame(WriterIdle, writer.ui.state.value)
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
}
