/*
 * Stand-in for the ViewModelProvider.Factory that viewModel() is given (the owner's default one).
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelKey {
    public final ViewModelProvider.Factory factory;

    public ViewModelKey(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }
}
