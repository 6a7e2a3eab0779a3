/*
 * Android activity helpers. One installs lifecycle reporting on an activity, and the other
 * attaches a back-press callback when the activity exposes a BackDispatcher.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class LifecycleHelper {
   public static void initLifecycleDispatcher(Activity activity) {
      // From API 29 the activity also gets lifecycle callbacks registered directly, alongside the
      // fragment.
      if (Build.VERSION.SDK_INT >= 29) {
         LifecycleReportFragment.ActivityCallbacks.Companion.getClass();
         activity.registerActivityLifecycleCallbacks(new LifecycleReportFragment.ActivityCallbacks());
      }

      FragmentManager manager = activity.getFragmentManager();
      // The tag lookup stops repeated calls from adding a second report fragment.
      // executePendingTransactions makes the add take effect before returning.
      if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
         manager.beginTransaction()
               .add(new LifecycleReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
         manager.executePendingTransactions();
      }
   }

   public static void addOnBackPressedCallback(Activity activity, BackPressedCallback callback) {
      callback.getClass();
      if (activity instanceof BackDispatcherOwner) {
         BackDispatcher dispatcher = ((BackDispatcherOwner) activity).getBackDispatcher();
         if (dispatcher instanceof BackDispatcher) {
            dispatcher.addCallback(callback);
         }

      }
   }
}
