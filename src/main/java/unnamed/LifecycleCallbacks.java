/*
 * Passes every newly created activity to ActivityInjector.attach; a null activity fails at the
 * getClass check.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleCallbacks extends ActivityCallbacksAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
        int marker = ActivityReporter.MARKER;
        ActivityInjector.attach(activity);
    }
}
