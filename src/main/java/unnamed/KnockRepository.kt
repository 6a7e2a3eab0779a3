package unnamed

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The services' way to knock a saved profile by its name (profiles are keyed by NICK_NAME): loads
 * the profile from the profile repository and sends its knock through the knock engine, returning
 * the host that was knocked. The allowed source address is the one the profile gives (a fixed
 * address, or 0.0.0.0 for any); a profile whose source must be resolved cannot be knocked here.
 */
@Singleton
class KnockRepository @Inject constructor(
    private val backend: Backend,
    private val runner: KnockRunner,
) {

    suspend fun knock(profileId: String): String {
        val loaded = backend.send(LoadRequest(backend, profileId))
        if (loaded is Failure) {
            throw IllegalStateException(
                if (loaded.error == ProfileNotFound) "no profile named $profileId" else loaded.error.toString(),
            )
        }
        val spec = specOf((loaded as Success).value as SpaConfig)
        return runner.run(spec).host
    }

    private fun specOf(config: SpaConfig): KnockSpec {
        val (sourceIp, sourceMethod) = when (val source = config.sourceIp) {
            is HostTarget -> source.host to "FIXED"
            AllTargets -> "0.0.0.0" to "FIXED"
            else -> throw KnockFailure(KnockSourceIpMissing)
        }
        return ProfileKnock.of(config, sourceIp, sourceMethod)
    }
}
