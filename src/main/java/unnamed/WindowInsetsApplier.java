/*
 * Passes window insets to an InsetsListener, converting to and from the platform type.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsListener listener;
    public InsetsSnapshot lastInsets = null;

    public WindowInsetsApplier(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetsSnapshot insets = InsetsSnapshot.fromPlatform(windowInsets, view);
        int sdk = Build.VERSION.SDK_INT;
        // Below API 30, insets are also dispatched the legacy way, and insets equal to the last
        // ones go to the listener without updating lastInsets or requesting another pass.
        if (sdk < 30) {
            LegacyInsetsDispatcher.dispatch(windowInsets, this.view);
            if (insets.equals(this.lastInsets)) {
                return this.listener.onApplyInsets(view, insets).toPlatform();
            }
        }
        this.lastInsets = insets;
        InsetsSnapshot applied = this.listener.onApplyInsets(view, insets);
        if (sdk >= 30) {
            return applied.toPlatform();
        }
        WeakHashMap weakHashMap = ViewCompatRegistry.registry;
        // Below API 30, another insets pass is requested after each new set has been applied.
        view.requestApplyInsets();
        return applied.toPlatform();
    }
}
