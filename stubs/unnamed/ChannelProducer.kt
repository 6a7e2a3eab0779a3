/*
 * Stand-in for kotlinx.coroutines' ProducerScope: the channel a producer sends to.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel

class ChannelProducer(@JvmField val channel: SendChannel<Any?>)
