/*
 * Stand-in for kotlinx.coroutines.flow.MutableStateFlow (a view model's mutable UI state). Made by
 * Bools.newState / StateFlows.mutableOf, which hand every call on to a real MutableStateFlow.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface StateStore extends MutableStateFlow<Object> {
    // Re-declared with raw types: Java sees Flow.collect and SharedFlow.collect as clashing.
    @Override
    @SuppressWarnings("rawtypes")
    Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion);
}
