/*
 * Callback for clicks on action-mode menu items and for the mode's destruction.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
    void onActionModeDestroyed(ActionMenuModel mode);
    boolean onActionItemClicked(ActionMenuModel mode, MenuItem item);
}
