package unnamed

import android.graphics.Bitmap
import android.net.Uri
import fr.dalrevia.fwknop.R
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 4: saves a page's image as PNG to the Uri the user picked, on the io dispatcher, then sends
 * the success or failure message.
 */
class SaveBitmapTask(val owner: PagerViewModel, val uri: Uri, val bitmap: Bitmap, val completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = CoroutineBuilders.withContext(owner.dispatcher.ioDispatcher, SaveBody(this)) as Boolean
        owner.pageChannel.send(if (saved) R.string.qr_page_saved else R.string.qr_page_save_failed)
    }

    private class SaveBody(val task: SaveBitmapTask) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? = task.owner.pageCache.writeTo(task.uri, PngOutput(task.bitmap))
    }
}
