package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Where the view models run their work: files on [ioDispatcher], computing on [workContext]. */
class DispatcherProvider(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val workContext: CoroutineContext = Dispatchers.Default,
)
