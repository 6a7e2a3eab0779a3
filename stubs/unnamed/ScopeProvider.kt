/*
 * Stands for androidx.lifecycle's ViewModel.viewModelScope (ViewModelKt.getViewModelScope),
 * renamed by the shrinker.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object ScopeProvider {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
