package unnamed

import android.content.Context
import android.database.SQLException
import android.util.Log
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first

/**
 * The knock's collaborators, one of each for the app: the history over the knock_log table of the
 * profiles' database, the journal the engine and wake-on-LAN write to, the profile knock with its
 * source-IP resolution, wake-on-LAN and the port check (ResourceHelper's), and the network
 * selector whose route the knock's sockets take.
 */
@Module
@InstallIn(SingletonComponent::class)
object KnockModule {
    @Provides
    @Singleton
    fun history(backend: Backend, settings: SessionController): KnockHistory =
        KnockHistory(backend.database) { settings.settingsFlow.first().knockHistoryRetention }

    @Provides
    @Singleton
    fun journal(history: KnockHistory): KnockJournal = KnockJournal { entry ->
        // A history write that fails is logged; it does not fail the knock.
        try {
            history.journal.record(entry)
        } catch (e: SQLException) {
            Log.w("KnockHistory", "knock history write failed", e)
        }
    }

    @Provides
    @Singleton
    fun networkSelector(@ApplicationContext context: Context, settings: SessionController): NetworkSelector =
        NetworkSelector(context, settings, CoroutineScope(Dispatchers.IO + SupervisorJob()))

    @Provides
    @Singleton
    fun profileKnock(backend: Backend, runner: KnockRunner, settings: SessionController, networks: NetworkSelector): ProfileKnock =
        ProfileKnock(backend, runner, SourceIpResolver(DnsIpResolver(HttpClient()), SocketProvider(), route = { networks.selectRoute() })) { settings.settingsFlow.first() }

    @Provides
    @Singleton
    @Named("wakeOnLan")
    fun wakeOnLan(@ApplicationContext context: Context, backend: Backend, history: KnockHistory, networks: NetworkSelector): ResourceHelper =
        ResourceHelper(backend, Broadcaster.of(context, networks), history)

    @Provides
    @Singleton
    @Named("portCheck")
    fun portCheck(settings: SessionController): ResourceHelper =
        ResourceHelper(settings, HostLookup({ null }, SocketProvider()), PortProber())
}
