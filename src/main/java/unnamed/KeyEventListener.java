/*
 * Lifecycle callbacks extended with key-down and key-up handlers, each returning a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener extends LifecycleCallbacks {
   boolean onKeyDown(KeyEvent event);

   boolean onKeyUp(KeyEvent event);
}
