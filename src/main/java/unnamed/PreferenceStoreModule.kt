package unnamed

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/** A view model's PreferenceStore: its own SavedStateHandle. */
@Module
@InstallIn(ViewModelComponent::class)
object PreferenceStoreModule {
    @Provides
    fun preferenceStore(handle: SavedStateHandle): PreferenceStore = PreferenceStore(handle)
}
