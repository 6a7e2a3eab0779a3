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
        val server = config.server
        val (sourceIp, sourceMethod) = when (val source = config.sourceIp) {
            is HostTarget -> source.host to "FIXED"
            AllTargets -> "0.0.0.0" to "FIXED"
            else -> throw KnockFailure(KnockSourceIpMissing)
        }
        val access = config.access
        val rule = when (access) {
            is StandardAccess -> access.spec
            is NatAccess -> access.spec
            is LocalNatAccess -> access.spec
            is CommandAccess -> null
        }
        val nat = when (access) {
            is NatAccess -> NatTarget(access.natAddress, access.port, false)
            is LocalNatAccess -> NatTarget(server.host, access.port, true)
            else -> null
        }
        val crypto = config.crypto
        val method = config.method
        return KnockSpec(
            config.nickname,
            server.host,
            (server.port as? FixedPort)?.port,
            KnockProtocol.valueOf(server.protocol.name),
            sourceIp,
            sourceMethod,
            rule?.spec ?: "",
            nat,
            (access as? CommandAccess)?.command,
            rule?.timeout ?: 0,
            SpaDigest.valueOf(crypto.digest.name),
            crypto.key.text,
            crypto.key.base64,
            crypto.hmacKey.text,
            crypto.hmacKey.base64,
            SpaDigest.valueOf(crypto.hmacDigest.name),
            crypto.legacy,
            (method as? PortKnockMethod)?.ports?.map { KnockStep(server.host, it.port, KnockProtocol.valueOf(it.protocol.name)) },
            (method as? PortKnockMethod)?.delay ?: 0,
        )
    }
}
