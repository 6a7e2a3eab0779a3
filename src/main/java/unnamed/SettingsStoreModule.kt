package unnamed

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The settings store: one preferences DataStore for the app, which takes over the values of the
 * old preferences file on its first read.
 */
@Module
@InstallIn(SingletonComponent::class)
object SettingsStoreModule {
    /** The store's file: files/datastore/settings.preferences_pb. */
    const val STORE_NAME = "settings"

    /** The preferences file of earlier versions. */
    const val LEGACY_PREFS = "MyPreferences"

    @Provides
    @Singleton
    fun provideStore(@ApplicationContext context: Context): PreferencesDataStore =
        open(context, CoroutineScope(Dispatchers.IO + SupervisorJob()))

    /** Opens the store in scope; it stays open until the scope ends. */
    fun open(context: Context, scope: CoroutineScope): PreferencesDataStore =
        PreferencesDataStore(
            PreferenceDataStoreFactory.create(
                null,
                listOf(SharedPreferencesMigration(context, LEGACY_PREFS)),
                scope
            ) { context.preferencesDataStoreFile(STORE_NAME) }
        )

    @Provides
    @Singleton
    fun provideSessionController(store: PreferencesDataStore): SessionController = SessionController(store)

    /** The URL policy the settings view model reads and saves through. */
    @Provides
    fun provideUrlPolicy(controller: SessionController): UrlPolicy = UrlPolicy(controller, 0)
}
