package unnamed

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The vault and its auto-lock timer, one of each for the app; the timer runs on the main thread. */
@Module
@InstallIn(SingletonComponent::class)
object VaultModule {
    @Provides
    @Singleton
    fun vault(@ApplicationContext context: Context): VaultManager = VaultManager(context)

    @Provides
    @Singleton
    fun autoLockTimer(vault: VaultManager): AutoLockTimer = AutoLockTimer(vault, CoroutineScope(SupervisorJob() + Dispatchers.Main))
}
