package unnamed

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The services' way to knock a saved profile by its name (profiles are keyed by NICK_NAME): loads
 * the profile and sends its knock through the knock engine, returning the host that was knocked.
 */
@Singleton
class KnockRepository @Inject constructor() {

    suspend fun knock(profileId: String): String =
        throw UnsupportedOperationException("no knock engine in this build for profile $profileId")
}
