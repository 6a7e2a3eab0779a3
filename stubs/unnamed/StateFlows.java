/*
 * Stand-in for the state-flow helpers under a shrunk holder name: MutableStateFlow(value) and
 * MutableStateFlow.asStateFlow(), handed on to kotlinx.
 */
package unnamed;


import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlows {
    private StateFlows() {
    }

    public static StateStore mutableOf(Object value) {
        return Bools.newState(value);
    }

    public static ReadOnlyState readOnly(MutableStateFlow<Object> store) {
        Object view = FlowKt.asStateFlow(store);
        return Bools.handOn(ReadOnlyState.class, view);
    }
}
