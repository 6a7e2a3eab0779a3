package unnamed

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The profile storage (the vault's "fwknop.db") and its validator, one of each for the app. */
@Module
@InstallIn(SingletonComponent::class)
object ProfileStorageModule {
    @Provides
    @Singleton
    fun backend(vault: VaultManager): Backend = Backend(ConfigDatabase.open(vault))

    @Provides
    fun requestResolver(@ApplicationContext context: Context, backend: Backend): RequestResolver = RequestResolver(context, backend)
}
