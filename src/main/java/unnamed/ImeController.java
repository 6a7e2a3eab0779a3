/*
 * Shows and hides the soft keyboard through the host view's WindowInsetsController when one can be
 * obtained, and otherwise falls back to the base class. Hiding may also go through
 * InputMethodManager directly. Showing always calls the base implementation after using the
 * controller.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController extends ImeControllerBase {
    public View hostView;

    @Override
    public final void hideIme() {
        WindowInsetsController windowInsetsController;
        View view = this.hostView;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        } else {
            windowInsetsController = null;
        }
        // With no host view, or a view that returns no insets controller, the base hideIme handles
        // the request.
        if (windowInsetsController != null) {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            InsetsListener insetsListener = new InsetsListener(atomicBoolean);
            windowInsetsController.addOnControllableInsetsChangedListener(insetsListener);
            // The flag starts false and is shared only with the listener. If it is still false
            // after registration, the keyboard is also hidden directly through InputMethodManager.
            if (!atomicBoolean.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method"))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The listener is removed before hide is called, so it is registered only for the
            // length of this method.
            windowInsetsController.removeOnControllableInsetsChangedListener(insetsListener);
            windowInsetsController.hide(WindowInsets.Type.ime());
            return;
        }
        super.hideIme();
    }

    @Override
    public final void showIme() {
        WindowInsetsController windowInsetsController;
        View view = this.hostView;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            inputMethodManager.isActive();
        }
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        } else {
            windowInsetsController = null;
        }
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsets.Type.ime());
        }
        // Unlike hideIme, the base showIme runs even when the insets controller has already been
        // asked to show the keyboard.
        super.showIme();
    }

    public ImeController(Object obj, byte b) {
        super(obj, b);
    }
}
