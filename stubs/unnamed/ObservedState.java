/*
 * Stand-in for Compose's State as collectAsState gives it: its value is the flow's current value
 * (the stand-in composer recomposes nothing, so the host collects the flows itself).
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class ObservedState {
    private final StateFlow<?> flow;

    public ObservedState(StateFlow<?> flow) {
        this.flow = flow;
    }

    public Object getValue() {
        return flow.getValue();
    }
}
