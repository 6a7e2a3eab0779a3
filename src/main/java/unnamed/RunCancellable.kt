package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Runs a blocking call off the caller's thread; when the caller is cancelled, onCancel unblocks it
// (closing its socket or cancelling its call).
suspend fun <T> runCancellable(onCancel: () -> Unit, block: () -> T): T = coroutineScope {
    val call = async(Dispatchers.IO) { block() }
    try {
        call.await()
    } catch (e: CancellationException) {
        onCancel()
        throw e
    }
}
