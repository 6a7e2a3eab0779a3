/*
 * Stand-in for lifecycle-viewmodel-compose's viewModel(class, owner, key, factory, extras) and the
 * owner's defaults it is given (the owner's default factory and creation extras), under a shrunk
 * holder name; and UiText.asString() of a resource text (the text of its string id).
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelHelper {
    private ViewModelHelper() {
    }

    /** The owner's default factory holder, when it has one. */
    public static Object getViewModelOwner(StoreOwner owner) {
        ViewModelStoreOwner store = ((ViewModelStoreOwners.Owner) owner).owner;
        return store instanceof HasDefaultViewModelProviderFactory ? store : null;
    }

    public static ViewModelExtras getCreationExtras(StoreOwner owner) {
        ViewModelStoreOwner store = ((ViewModelStoreOwners.Owner) owner).owner;
        return new ViewModelExtras(store instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) store).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public static Object viewModel(Class<?> type, StoreOwner owner, ViewModelKey key, ViewModelExtras extras, ComposeContext composer) {
        ViewModelStoreOwner store = ((ViewModelStoreOwners.Owner) owner).owner;
        return new ViewModelProvider(store.getViewModelStore(), key.factory, extras.extras).get((Class<ViewModel>) type);
    }

    public static String errorText(ResourceUiText text, ComposeContext composer) {
        return composer.context.getString(text.getResId());
    }
}
