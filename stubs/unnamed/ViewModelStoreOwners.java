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
        return composer.context instanceof ViewModelStoreOwner ? new Owner((ViewModelStoreOwner) composer.context) : null;
    }

    /** A ViewModelStoreOwner as a StoreOwner: its view models by key. */
    public static final class Owner implements StoreOwner {
        public final ViewModelStoreOwner owner;

        public Owner(ViewModelStoreOwner owner) {
            this.owner = owner;
        }

        @Override
        public Object viewModel(String key) {
            return owner.getViewModelStore().get(key);
        }
    }
}
