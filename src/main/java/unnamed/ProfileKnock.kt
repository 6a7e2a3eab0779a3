package unnamed

import java.net.InetAddress

/**
 * The knock on a saved profile (the list's knock action): loads the profile by its name from the
 * profile repository, finds the allowed source address, and sends the knock through the engine.
 * Fixed and "any" (0.0.0.0, the packet's source) addresses come from the profile, a prompted one
 * from the knock's options; resolved ones from [sources].
 */
class ProfileKnock(
    private val backend: Backend,
    private val runner: KnockRunner,
    private val sources: suspend (SpaConfig, InetAddress) -> ResolvedAddress?
) {
    /** Resolved addresses raced as the [settings] say. */
    constructor(backend: Backend, runner: KnockRunner, resolver: SourceIpResolver, settings: suspend () -> AppSettings) :
        this(backend, runner, { _, server -> resolver.resolve(server, settings(), ResolveReporter()) })

    suspend fun knock(name: String, options: KnockOptions, listener: KnockEventListener): Outcome {
        val loaded = backend.send(LoadRequest(backend, name))
        val config = (loaded as? Success)?.value as? SpaConfig ?: return Failure(KnockConfigInvalid(ConfigNotFound))
        return knock(config, options, listener)
    }

    /** Knocks the loaded profile [config]. */
    suspend fun knock(config: SpaConfig, options: KnockOptions, listener: KnockEventListener): Outcome {
        fun failed(error: KnockError) = runner.failed(of(config, null, null), error)
        var detail: String? = null
        val (source, method) = when (val sourceIp = config.sourceIp) {
            is HostTarget -> sourceIp.host to "FIXED"
            AllTargets -> "0.0.0.0" to "PACKET_SOURCE"
            // A prompted address comes with the options; the runner puts it in.
            LocalTarget -> if (options.clientIp != null || config.method is PortKnockMethod) null to null else return failed(KnockSourceIpMissing)
            else -> if (options.clientIp != null || config.method is PortKnockMethod) {
                null to null
            } else {
                val server = try {
                    InetAddress.getByName(config.server.host)
                } catch (e: java.io.IOException) {
                    return failed(KnockServerUnresolved(config.server.host))
                }
                val resolved = try {
                    sources(config, server)
                } catch (e: java.io.IOException) {
                    null
                } ?: return failed(KnockSourceIpUnresolved(config.server.host))
                detail = resolved.source.detail
                resolved.address to resolved.source.method
            }
        }
        return runner.execute(KnockTarget(of(config, source, method, detail), options), listener)
    }

    companion object {
        /** The engine's view of [config], with [source] as the allowed address. */
        @JvmStatic
        fun of(config: SpaConfig, source: String?, sourceMethod: String?, sourceDetail: String? = null): KnockSpec {
            val server = config.server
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
            val steps = if (method is PortKnockMethod) {
                method.ports.map { KnockStep(server.host, it.port, KnockProtocol.values()[it.protocol.ordinal]) }
            } else {
                null
            }
            return KnockSpec(
                config.nickname,
                server.host,
                (server.port as? FixedPort)?.port,
                KnockProtocol.values()[server.protocol.ordinal],
                source,
                sourceMethod,
                rule?.spec ?: "",
                nat,
                (access as? CommandAccess)?.command,
                rule?.timeout ?: 0,
                SpaDigest.values()[crypto.digest.ordinal],
                crypto.key.text,
                crypto.key.base64,
                crypto.hmacKey.text,
                crypto.hmacKey.base64,
                SpaDigest.values()[crypto.hmacDigest.ordinal],
                crypto.legacy,
                steps,
                if (method is PortKnockMethod) method.delay else 0,
                crypto.gpgEnabled,
                crypto.gpgRecipient,
                crypto.gpgSigner,
                sourceDetail
            )
        }
    }
}
