/*
 * Drives a paged image viewer. The route arguments decoded from saved state supply the page list.
 * relaunchRefresh labels each page and starts the loading job, and loadPage resolves a page's
 * path, decodes a bitmap off the main thread and publishes a state to pageState, which is exposed
 * read-only as pageFlow. One-off message ids go through pageChannel to pageEvents. The saved state
 * also acts as shared memory: loadPage reads and writes "page" and "encrypted", savePendingPng
 * consumes "pending_png", and onCleared checks "shared". relaunchRefresh must run before loadPage
 * or loadPageUrl, because both index pageKeys.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class PagerViewModel(
    val savedState: PreferenceStore,
    val actions: RequestResolver,
    val pageSource: FallbackElement,
    val pageNamer: FallbackElement,
    val urlLoader: FallbackElement,
    pageRepository: LocationStatusChecker,
    val pageCache: SessionContext,
    val scopeHolder: ScopeHolder,
    val dispatcher: DispatcherProvider,
    val appScope: TaskScope,
) : ScopedViewModel() {
    /**
     * Bitmap from the most recent loadPage decode, null when that decode failed; savePendingPng
     * writes it out.
     */
    var lastBitmap: Bitmap? = null

    var sharePending = false

    /**
     * Kept so the next relaunchRefresh can cancel the earlier load before starting a new one.
     */
    var refreshJob: LaunchedJob? = null

    val pages: List<*>

    init {
        // Decode the route arguments stored in the saved state.
        val typeRef = ClassRefs.of(PageRoute::class.java)
        // Maps each serializer argument name to its navigation type, so StateDecoder can read the
        // matching keys from savedState.
        val map = LinkedHashMap<Any?, Any?>()
        val serializer = Serializers2.serializerFor(typeRef)
        val list = NavArgs.argumentsFor(serializer, EmptyTypeMap.INSTANCE)
        val size = list.size
        var i1 = 0
        while (i1 < size) {
            val o = list[i1]
            i1++
            val argument = o as NamedArgument
            map[argument.name] = argument.argument.type
        }
        val decoder = StateDecoder(savedState, map)
        pages = (serializer.deserialize(decoder) as PageRoute).pages
    }

    val pageState = StateFlows.mutableOf(PageLoading.INSTANCE)

    val pageFlow = StateFlows.readOnly(pageState)

    val pageChannel = Collections2.createChannel(-2, 6, null)

    val pageEvents = EventFlow(pageChannel)

    /**
     * Empty until relaunchRefresh fills it, so loadPage and loadPageUrl need k within 0 until
     * pageKeys.size.
     */
    var pageKeys: List<*> = EmptyPageList.INSTANCE

    /**
     * Resolved URLs by page index. Only non-null results are stored, so a failed lookup is retried
     * on the next call.
     */
    val urlCache: LinkedHashMap<Int, String> = LinkedHashMap()

    override fun onCleared() {
        // A missing "shared" flag counts as false, so the cleanup task runs unless a share was
        // recorded; it is launched on appScope rather than on the view model's scope.
        val b = savedState.get("shared") as Boolean?
        if (if (b != null) !b else true) {
            val i = dispatcher.ioDispatcher as TaskDispatcher
            val task = ViewModelTask(this, null, 4.toByte())
            CoroutineBuilders.launch(appScope, i, task, 2)
        }
    }

    fun relaunchRefresh() {
        refreshJob?.cancel(null)
        // Labels are the 1-based position over the total, e.g. three pages give "1/3", "2/3",
        // "3/3"; the page text becomes the entry's path source.
        pageKeys = pages.mapIndexed { i, text -> PageEntry("${i + 1}/${pages.size}", text as String) }
        refreshJob = CoroutineBuilders.launch(ViewModels.scopeOf(this), null, TaskLambda(this, null, 22.toByte()) as suspend CoroutineScope.() -> Unit, 3)
    }

    suspend fun loadPageUrl(k: Int): String? {
        urlCache[k]?.let { return it }
        val state = pageState
        val value = state.value
        // Only a page that is already shown switches to PageDecrypting; other states are left
        // alone while the URL loads.
        if ((value as? PageShown) != null) {
            state.value = PageDecrypting.INSTANCE
        }
        val s = PageUtils.pathOf(pageKeys[k] as PageEntry)
        val a = urlLoader.instance
        val obj = CoroutineBuilders.withContext(a.dispatchers.workContext as TaskContext, LoaderTask(a, s, null, 19.toByte())) as String?
        if (obj != null) {
            urlCache[k] = obj
            return obj
        }
        return null
    }

    suspend fun resolveImageUri(): Uri? {
        val i = dispatcher.ioDispatcher as TaskDispatcher
        val l = CoroutineBuilders.withContext(i, PageIoTask(this, null, 9.toByte())) as Uri?
        if (l == null) {
            // A null URI is reported as a one-off message on pageChannel, and the caller still
            // gets null.
            pageChannel.send(2131755252)
        }
        return l
    }

    /** [loadPage] as TaskLambda tag 22 calls it, with its continuation passed by hand. */
    @JvmName("loadPageWith")
    fun loadPage(k: Int, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { loadPage(k) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun loadPage(k: Int) {
        val b = savedState
        val state = pageState
        // The page index is stored before loading, so it is kept in saved state even when the load
        // fails.
        b.set("page", k)
        val entry = pageKeys[k] as PageEntry
        val encrypted = b.get("encrypted") as Boolean?
        val s = if (if (encrypted != null) !encrypted else true) {
            // With "encrypted" absent or false, the page path is used directly; otherwise it must
            // first be resolved through loadPageUrl.
            PageUtils.pathOf(entry)
        } else {
            loadPageUrl(k)
        }
        // When no URL could be resolved, "encrypted" is cleared and the page is loaded again
        // through the plain-path branch; the PageShown that this produces is then re-marked with
        // its flag set to true.
        if (s == null) {
            b.set("encrypted", false)
            loadPage(k)
            val value = state.value
            val shown = if (value is PageShown) value else null
            if (shown != null) {
                state.value = PageShown.flagged(shown, true)
            }
            return
        }
        val m = CoroutineBuilders.withContext(dispatcher.workContext as TaskContext, PageIoTask(this, s, null, 10.toByte())) as Bitmap?
        lastBitmap = m
        val o: Any
        if (m != null) {
            val encryptedFlag = b.get("encrypted") as Boolean?
            o = PageShown(entry.name, BitmapImage(m), k, pageKeys.size, encryptedFlag ?: false, false)
        } else if (pageKeys.size == 1) {
            o = PageError(ResText(2131755249))
        } else {
            val encryptedFlag = b.get("encrypted") as Boolean?
            val n = PageShown(entry.name, null, k, pageKeys.size, encryptedFlag ?: false, false)
            pageChannel.send(2131755249)
            o = n
        }
        state.value = o
        if (m != null) {
            savePendingPng()
        }
    }

    fun savePendingPng() {
        // Without a decoded bitmap nothing is removed, so a pending URI waits for a later
        // successful load.
        val p = lastBitmap ?: return
        val b = savedState
        // "pending_png" is removed from the saved state, so a stored URI is saved at most once.
        val o = b.handle.remove<Any?>("pending_png")
        val uri = o as Uri?
        if (uri != null) {
            CoroutineBuilders.launch(ViewModels.scopeOf(this), null, SaveBitmapTask(this, uri, p, null, 4.toByte()), 3)
        }
    }
}
