/* Stand-in for kotlinx.coroutines' SendingCollector: each value collected is sent to the channel. */
package unnamed

import kotlinx.coroutines.channels.SendChannel

class ForwardingCollector(private val channel: SendChannel<Any?>, kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) = channel.send(value)
}
