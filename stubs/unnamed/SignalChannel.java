// Stand-in for a kotlinx Channel that a change signal is offered to.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class SignalChannel {
    public final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();

    public void offer(Object value) {
        queue.offer(value);
    }
}
