/*
 * Pairs an Android ComponentName with an IBinder; both are final and stored unchecked, so either
 * may be null.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceBinding {
    public final ComponentName component;
    public final IBinder binder;

    public ServiceBinding(ComponentName component, IBinder binder) {
        this.component = component;
        this.binder = binder;
    }
}
