/* Stand-in for kotlin.coroutines.EmptyCoroutineContext under a shrunk name. */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@JvmField
val EmptyContext: CoroutineContext = EmptyCoroutineContext
