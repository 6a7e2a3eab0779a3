package unnamed

import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** A QR page's image written as PNG to the Uri (PgpKeyCoroutine case 4); true when it was written. */
class BitmapSaveLambda(val owner: PagerViewModel, val uri: Uri?, val bitmap: Bitmap?, val completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = owner.pageCache.writeTo(uri!!, PngOutput(bitmap!!))
}
