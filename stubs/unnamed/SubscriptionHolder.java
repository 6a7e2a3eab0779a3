// Stand-in for Room's invalidation observer: the tables it watches and its change signal.
package unnamed;

import java.util.Collection;

public class SubscriptionHolder {
    public final Object lock = new Object();
    public SwissSet observed;
    public final Collection<Object> keys;
    public final SignalChannel signal = new SignalChannel();

    public SubscriptionHolder(Collection<Object> keys) {
        this.keys = keys;
    }
}
