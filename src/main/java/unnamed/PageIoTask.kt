package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The pager's file and image work. Kind 9: writes the shown page's image as a PNG file in the cache
 * and gives its content Uri (the manifest's FileProvider) for sharing (null when it fails). Kind 10:
 * the QR code image of [text] (null when the text does not fit in a QR code).
 */
class PageIoTask(val owner: PagerViewModel, val text: String?, val completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Any? {
    constructor(owner: PagerViewModel, completion: Any?, kind: Byte) : this(owner, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        9 -> shareFile()
        else -> qrBitmap(text!!)
    }

    private fun shareFile(): Uri? {
        val bitmap = owner.lastBitmap ?: return null
        val context = owner.pageCache.context
        val file = File(context.cacheDir, SHARE_FILE)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
        return if (owner.pageCache.writeTo(uri, PngOutput(bitmap))) uri else null
    }

    companion object {
        const val SHARE_FILE = "qr_page.png"
        private const val SIZE = 512

        fun qrBitmap(text: String): Bitmap? {
            val matrix = try {
                QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 2))
            } catch (e: Exception) {
                return null
            }
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
            }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
    }
}
