// Stand-in for kotlinx.coroutines' launch(scope, context, block) under a shrunk holder name.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineBuilders {
    @JvmStatic
    fun launch(scope: CoroutineScope?, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope!!.launch(context ?: EmptyCoroutineContext, block = block)

    /** withContext called from Kotlin with a task object (a suspend lambda on the scope). */
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, task: Any): Any? =
        kotlinx.coroutines.withContext(context, task as suspend CoroutineScope.() -> Any?)
}
