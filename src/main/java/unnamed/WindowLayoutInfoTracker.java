/*
 * Converts incoming platform window layout info into WindowLayout values and passes them to
 * registered listeners. accept maps each update using the context, stores it as the latest, and
 * notifies every listener. addListener first replays the latest value to the new listener and then
 * registers it. Both methods run under one ReentrantLock, so a new listener gets either the replay
 * or the live update, in order.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.reflection.Consumer2;

import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutInfoTracker implements WindowLayoutListener, Consumer2 {

    public final Context context;
    public final ReentrantLock lock;
    /**
     * Insertion-ordered, so listeners are notified in the order they registered, and adding an
     * equal listener again has no effect.
     */
    public final LinkedHashSet listeners;
    public WindowLayout latestInfo;

    public WindowLayoutInfoTracker(Context context){
        this.context = context;
        this.lock = new ReentrantLock();
        this.listeners = new LinkedHashSet();
    }

    public final void addListener(WindowLayoutConsumer listener) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            WindowLayout latest = this.latestInfo;
            // Before the first update, latestInfo is null and nothing is replayed.
            if(latest != null){
                listener.accept(latest);
            }
            this.listeners.add(listener);
        } finally {
            lock.unlock();
        }

    }

    @Override
    public final void accept(Object value){
        WindowLayoutInfo info = (WindowLayoutInfo) value;
        // Throws on a null update before the lock is taken.
        info.getClass();
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Mapping and every listener callback run while the lock is held, so a slow listener
            // delays both later updates and new registrations.
            this.latestInfo = WindowLayoutMapper.map(context, info);
            for(Object listener : listeners) {
                ((WindowLayoutListener) listener).accept(latestInfo);
            }
        } finally {
            lock.unlock();
        }
    }
}
