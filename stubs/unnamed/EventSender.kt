/*
 * Stands for kotlinx.coroutines' Channel.receiveAsFlow (ChannelAsFlow), renamed by the shrinker:
 * the events a view model sends, received once each by the screen.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class EventSender(channel: ReceiveChannel<Any?>) : Flow<Any?> by channel.receiveAsFlow()
