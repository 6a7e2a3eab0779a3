/*
 * Stand-in for Channel.receiveAsFlow(): the events of a channel as a flow, each event delivered
 * to one collector.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class EventFlow implements Flow<Object> {
    private final Flow<Object> flow;

    public EventFlow(ReceiveChannel<Object> channel) {
        this.flow = FlowKt.receiveAsFlow(channel);
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> completion) {
        return flow.collect(collector, completion);
    }
}
