package unnamed

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The keep-open notifications (CountdownNotifier, channel knock_countdown) for the service. */
@Module
@InstallIn(SingletonComponent::class)
object KeepOpenModule {
    @Provides
    @Singleton
    fun countdownNotifier(@ApplicationContext context: Context): CountdownNotifier = CountdownNotifier(context)
}
