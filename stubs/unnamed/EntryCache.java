// Stand-in for Compose's Recomposer: its lock, state, pending snapshot changes and the waiter to wake.
package unnamed;

import java.util.ArrayDeque;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class EntryCache {
    public final Object lock = new Object();
    public final MutableStateFlow<StateEnum> state = StateFlowKt.MutableStateFlow(StateEnum.Inactive);
    public final SwissSet pendingChanges = new SwissSet();
    public final ArrayDeque<Resumable> waiters = new ArrayDeque<>();

    /** The waiter to wake once there are changes, or null. */
    public Object nextResumable() {
        return pendingChanges.size() > 0 ? waiters.poll() : null;
    }
}
