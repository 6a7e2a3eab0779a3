/*
 * Stand-in for androidx.navigation's read-only view of the back stack flow: values is the state
 * flow of the entry list it shows.
 */
package unnamed;

import java.util.Collections;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BackStackFlow {
    public final MutableStateFlow<Object> values = StateFlowKt.MutableStateFlow(Collections.emptyList());
}
