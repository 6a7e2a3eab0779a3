/*
 * Applies the shared WindowUtils attribute adjustment to a window's layout params.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class DefaultWindowStyler extends WindowStylerBase {
   @Override
   public void applyTo(Window window) {
      // getClass() works as a null check, so a null window throws before its attributes are read.
      window.getClass();
      WindowManager.LayoutParams attrs = window.getAttributes();
      WindowUtils.adjustAttributes(attrs);
   }
}
