package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

// Wraps the channel the probes of a source-IP race send their outcomes to; receive takes the
// continuation of a hand-written coroutine and returns the value or COROUTINE_SUSPENDED.
class ResultChannel(private val channel: Channel<Any?>) {

    suspend fun send(value: Any?) {
        channel.send(value)
    }

    fun receive(continuation: Continuation<Any?>): Any? {
        val receive: suspend () -> Any? = { channel.receive() }
        return receive.startCoroutineUninterceptedOrReturn(continuation)
    }
}
