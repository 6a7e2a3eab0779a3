package unnamed

import kotlinx.coroutines.CoroutineScope

/** Kind 19: the encrypted form of a page's text, or null when it cannot be made. */
class LoaderTask(val source: PageTextSource, val text: String, val completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = source.encrypt(text)
}
