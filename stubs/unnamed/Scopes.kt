/* Stand-in for kotlinx.coroutines' CoroutineScope(context) factory and CoroutineScope.cancel(cause). */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object Scopes {
    @JvmStatic
    fun create(context: CoroutineContext): ScopeRef = object : ScopeRef, CoroutineScope by CoroutineScope(context) {}

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause)
}
