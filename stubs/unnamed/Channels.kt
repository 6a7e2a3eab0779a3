/*
 * Stand-in for kotlinx.coroutines' Channel(capacity, onBufferOverflow, onUndeliveredElement) under a
 * shrunk holder name; the mask leaves the overflow and undelivered-element handling at their defaults.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

object Channels {
    @JvmStatic
    fun create(capacity: Int, mask: Int, onUndelivered: ((Any?) -> Unit)?): Channel<Any?> = Channel(capacity, onUndeliveredElement = onUndelivered)
}
