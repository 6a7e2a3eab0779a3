package fr.dalrevia.fwknop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import fr.dalrevia.fwknop.presentation.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import unnamed.*

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrPagesTest {
    private fun MainActivity.waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /** The list's New FWKNOP profile action: the editor route's view model. */
    private fun MainActivity.newProfileEditor(): KnockController {
        while (navigator.popBackStack()) Unit
        waitFor { composer.actions["New FWKNOP profile"] != null }
        composer.actions.getValue("New FWKNOP profile").run()
        return viewModels[navigator.current] as KnockController
    }

    @Test
    fun profileShownAsQrPagesDecodesBackToTheSameProfileAndSavesAsPng() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val editor = activity.newProfileEditor()
        editor.handleEvent(HostEvent("office"))
        editor.handleEvent(ConnectionEvent(ConnectionSettings("knock.example.org", "40001", true, Protocol.TCP, "", "500")))
        editor.handleEvent(MessageEvent(MessageSettings(MessageType.NAT_ACCESS, "tcp/22", "30", true, "10.0.0.5", "2222")))
        editor.handleEvent(SourceEvent(SourceSettings(SourceType.ALLOW, "192.0.2.7")))
        editor.handleEvent(AccessEvent(AccessSettings(gpgEnabled = true, key = "k".repeat(120), keyBase64 = true, gpgRecipient = GpgKeyId(-2L), hmacKey = "hmac-secret", digest = DigestType.SHA512)))
        editor.handleEvent(ServiceEvent(ServiceSettings(ServiceType.WIREGUARD, wireGuard = "t".repeat(140), wireGuardKey = "wg-key")))
        val profile = (editor.stateFlow.value as KnockState).profile
        activity.composer.actions.getValue("Show QR pages").run()
        val route = activity.navigator.current as PageRoute
        val pages = route.pages.size
        assertTrue(pages > 1)

        val decoded = ArrayList<String>()
        for (page in 1..pages) {
            activity.waitFor { activity.composer.texts.contains("$page/$pages") }
            decoded.add(decode((activity.viewModels[route] as PagerViewModel).lastBitmap!!))
            if (page < pages) activity.composer.actions.getValue(activity.getString(R.string.qr_page_next)).run()
        }

        // Save the shown page: the documents picker returns the file to write.
        activity.composer.actions.getValue(activity.getString(R.string.qr_page_save)).run()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("image/png", request.intent.type)
        val file = File.createTempFile("qr_page", ".png").apply { delete() }
        shadowOf(activity.contentResolver).registerOutputStreamSupplier(Uri.fromFile(file)) { file.outputStream() }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        activity.waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.qr_page_saved) }
        val signature = file.readBytes().copyOfRange(0, 8)
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), signature.take(4).map { it.toInt() and 0xFF })

        // The pages, scanned one after another into a new editor and each applied, give the same profile
        // (the long tunnel ends page 2 just where its key would no longer fit).
        val reader = activity.newProfileEditor()
        for (page in decoded) {
            reader.handleEvent(RawConfigEvent(page))
            reader.handleEvent(LegacyEvent(true))
        }
        assertEquals(profile, (reader.stateFlow.value as KnockState).profile)
    }

    @Test
    fun encryptedPageWithoutEncryptionFallsBackToPlainTextFlagged() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val route = PageRoute(listOf("SERVER=192.0.2.7"))
        activity.navigator.navigate(route)
        activity.waitFor { activity.composer.texts.contains("1/1") }
        val viewModel = activity.viewModels[route] as PagerViewModel
        viewModel.savedState.set("encrypted", true)
        activity.lifecycleScope.launch { viewModel.loadPage(0) }
        activity.waitFor { (viewModel.pageFlow.value as? PageShown)?.flagged == true }
        val shown = viewModel.pageFlow.value as PageShown
        assertFalse(shown.encrypted)
        assertEquals("SERVER=192.0.2.7", decode(viewModel.lastBitmap!!))
    }
}
