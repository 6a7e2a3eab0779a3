/*
 * Stand-in for LocalViewModelStoreOwner.current: nothing is provided from above, so it is the
 * composer's context (the activity) when that is a ViewModelStoreOwner, else null.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwners {
    private ViewModelStoreOwners() {
    }

    public static StoreOwner current(ComposeContext composer) {
        return composer.context instanceof ViewModelStoreOwner ? new StoreOwner((ViewModelStoreOwner) composer.context) : null;
    }
}
