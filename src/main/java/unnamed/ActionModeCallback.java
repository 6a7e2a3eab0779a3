package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
    void onActionModeDestroyed(ActionMenu mode);
    boolean onActionItemClicked(ActionMenu mode, MenuItem item);
}
