/* Stand-in for an injected kotlinx CoroutineDispatcher (the IO or main one), as the context it runs in. */
package unnamed

import kotlin.coroutines.CoroutineContext

class Dispatcher(@JvmField val ioContext: CoroutineContext)
