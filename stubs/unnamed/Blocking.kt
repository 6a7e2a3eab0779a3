/* Stand-in for kotlinx-coroutines' runBlocking(context, block) under a shrunk holder name: the block's value. */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object Blocking {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun run(context: CoroutineContext, block: Any?): Any? =
        runBlocking(context) { (block as suspend CoroutineScope.() -> Any?).invoke(this) }
}
