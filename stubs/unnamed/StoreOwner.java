/*
 * Stand-in for androidx.lifecycle's ViewModelStoreOwner as LocalViewModelStoreOwner gives it.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

public final class StoreOwner {
    public final ViewModelStoreOwner owner;

    public StoreOwner(ViewModelStoreOwner owner) {
        this.owner = owner;
    }
}
