// Stand-in for Compose's snapshot apply observer that batches change sets and schedules their delivery.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class NotificationBroadcaster {
    public final AtomicReference<Object> pending = new AtomicReference<>();
    public final Executor executor;
    private boolean scheduled;

    public NotificationBroadcaster(Executor executor) {
        this.executor = executor;
    }

    public synchronized boolean shouldSchedule() {
        if (scheduled) {
            return false;
        }
        scheduled = true;
        return true;
    }

    /** Takes the batched change sets and allows the next schedule. */
    public synchronized Object drain() {
        scheduled = false;
        return pending.getAndSet(null);
    }
}
