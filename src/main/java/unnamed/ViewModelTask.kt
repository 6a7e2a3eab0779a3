package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Kind 4: removes the PNG file made for sharing once the pager is left without sharing it. */
class ViewModelTask(val owner: PagerViewModel, val completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        File(owner.pageCache.context.cacheDir, PageIoTask.SHARE_FILE).delete()
    }
}
