/*
 * Stand-in for Compose's StateFlow.collectAsState() under a shrunk holder name.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class FlowCompose {
    private FlowCompose() {
    }

    public static ObservedState collectAsState(StateFlow<?> flow, ComposeContext composer) {
        return new ObservedState(flow);
    }
}
