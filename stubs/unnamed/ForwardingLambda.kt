/*
 * Stand-in for the block kotlinx.coroutines' ChannelFlowOperator runs in another context: the
 * flow is collected into the channel there.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

class ForwardingLambda(private val flow: Flow, private val channel: SendChannel<Any?>, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        flow.collect(ForwardingCollector(channel, kind))
        return Unit
    }
}
