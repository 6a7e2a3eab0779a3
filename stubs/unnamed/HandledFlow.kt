/* Stand-in for kotlinx.coroutines' onCompletion: the action runs when the upstream ends or fails. */
package unnamed

import kotlinx.coroutines.flow.onCompletion

class HandledFlow(upstream: Flow, action: suspend (Throwable?) -> Unit, kind: Int) : Flow by upstream.onCompletion({ action(it) })
