/* Stand-in for kotlinx.coroutines' ReceiveChannel.receiveAsFlow() (each element goes to one collector). */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow

class ChannelFlow(channel: ReceiveChannel<Any?>) : kotlinx.coroutines.flow.Flow<Any?> by channel.receiveAsFlow()
