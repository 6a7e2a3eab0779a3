package unnamed

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The app's way to knock a saved profile by its name (profiles are keyed by NICK_NAME): loads the
 * profile from the profile repository and knocks it through [knocks], which finds the allowed
 * source address as the profile says; a wake-on-LAN profile sends its magic packet instead (as
 * ConnectionViewModel.selectServer routes it). Returns the host that was knocked or woken. The
 * connect flow (ConnectionViewModel's ConnectionService) knocks, wakes and opens the external app
 * through it too.
 */
@Singleton
class KnockRepository @Inject constructor(
    private val backend: Backend,
    private val knocks: ProfileKnock,
    @Named("wakeOnLan") private val wakeOnLan: ResourceHelper,
    private val externalApps: ExternalAppLauncher,
    @ApplicationContext private val context: Context,
) {

    /** The knock of the session's profile with the options its steps chose (a prompted source among them). */
    suspend fun connect(session: ConnectionSession): Outcome = knocks.knock(session.target, session.options, DefaultCallbacks.ignoreProgress)

    suspend fun wake(config: SpaConfig): Outcome = wakeOnLan.wakeAndRecord(config.nickname)

    /** Opens [config]'s external app; returns the message to show when it could not. */
    suspend fun openExternalApp(config: SpaConfig): String? = externalApps.launch(context, config)

    suspend fun knock(profileId: String): String {
        val loaded = backend.send(LoadRequest(backend, profileId))
        if (loaded is Failure) {
            throw IllegalStateException(
                if (loaded.error == ProfileNotFound) "no profile named $profileId" else loaded.error.toString(),
            )
        }
        val config = (loaded as Success).value as SpaConfig
        val wake = config.wakeOnLan
        val outcome = if (wake != null) {
            wakeOnLan.wakeAndRecord(profileId)
        } else {
            knocks.knock(config, KnockOptions(null, null, null), DefaultCallbacks.ignoreProgress)
        }
        return when (outcome) {
            is Success -> if (wake != null) wake.broadcast ?: config.server.host else (outcome.value as KnockResult).host
            is Failure -> throw KnockFailure(KnockRecords.knockError(outcome.error))
        }
    }
}
