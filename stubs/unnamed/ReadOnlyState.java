/*
 * Stand-in for kotlinx.coroutines.flow.StateFlow (the read-only view of a StateStore). Made by
 * StateFlows.readOnly, which hands every call on to the real asStateFlow() view.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public interface ReadOnlyState extends StateFlow<Object> {
    // Re-declared with raw types: Java sees Flow.collect and SharedFlow.collect as clashing.
    @Override
    @SuppressWarnings("rawtypes")
    Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion);
}
