/*
 * Stand-in for androidx.lifecycle.ViewModel under a shrunk name; it is the real ViewModel, so
 * viewModelScope, ViewModelProvider and Hilt work on its subclasses.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class ScopedViewModel extends ViewModel {
    public ScopedViewModel() {
        super();
    }
}
