package unnamed

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The app's way to knock a saved profile by its name (profiles are keyed by NICK_NAME): loads the
 * profile from the profile repository and knocks it through [knocks], which finds the allowed
 * source address as the profile says; a wake-on-LAN profile sends its magic packet instead (as
 * ConnectionViewModel.selectServer routes it). Returns the host that was knocked or woken.
 */
@Singleton
class KnockRepository @Inject constructor(
    private val backend: Backend,
    private val knocks: ProfileKnock,
    @Named("wakeOnLan") private val wakeOnLan: ResourceHelper,
) {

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
