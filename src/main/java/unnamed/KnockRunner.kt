package unnamed

import android.util.Log
import java.io.IOException
import java.net.UnknownHostException
import java.security.SecureRandom
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The knock engine. An SPA profile: the plaintext and digest from TaggedWorker.computeSignature, the
 * outer layer from [SpaEnvelope] (for a GPG profile, the OpenPGP provider's message through [pgp]), then one UDP datagram, TCP stream or HTTP request to the server's
 * port (or a random port from 10000 to 65535). A port-knock profile: each step in order with the
 * knock delay between steps. Every knock, sent or failed, is written to the [journal].
 */
class KnockRunner(
    private val clock: Clock,
    private val random: SecureRandom,
    private val journal: KnockJournal?,
    private val routes: Broadcaster.RouteFactory,
    private val pgp: SpaPgp? = null
) {
    /**
     * The app's engine: system clock and randomness, each knock's sockets on the route that
     * [networks] picks for the settings' VPN routing, knocks written to the app's history.
     */
    @Inject
    constructor(journal: KnockJournal, pgp: SpaPgp, networks: NetworkSelector) :
        this(Clock.systemUTC(), SecureRandom(), journal, Broadcaster.RouteFactory { networks.selectRoute() }, pgp)


    /** Knocks [target]: Success(KnockResult) or Failure(KnockError), logged either way. */
    suspend fun execute(target: KnockTarget, listener: KnockEventListener): Outcome {
        val options = target.options
        val spec = target.spec
        val prompted = options.clientIp
        val knock = if (prompted == null) spec else spec.withSource(prompted, "PROMPTED")
        return try {
            Success(run(knock, listener))
        } catch (failure: KnockFailure) {
            Failure(failure.error)
        }
    }

    /** Sends [spec]; a failure is thrown as [KnockFailure] after it has been logged. */
    suspend fun run(spec: KnockSpec, listener: KnockEventListener = DefaultCallbacks.ignoreProgress): KnockResult = withContext(Dispatchers.IO) {
        try {
            val route = routes.create()
            val result = if (spec.steps != null) knockSequence(spec, spec.steps, route) else sendSpa(spec, listener, route)
            log(spec, "SENT", null)
            result
        } catch (failure: KnockFailure) {
            failed(spec, failure.error)
            throw failure
        }
    }

    /** Failure([error]) of a knock on [spec], logged with the error's code and detail. */
    fun failed(spec: KnockSpec, error: KnockError): Outcome {
        val info = EqualityPolicy.toErrorInfo(Failure(error)) as CodedErrorInfo
        log(spec, info.code, info.detail)
        return Failure(error)
    }

    /** The wire text of [spec]'s SPA packet. */
    fun packet(spec: KnockSpec): String {
        if (spec.key.isBlank()) {
            throw KnockFailure(KnockKeyMissing)
        }
        val hmac = spec.hmacKey.isNotBlank()
        if (hmac && spec.legacy) {
            throw KnockFailure(KnockConfigInvalid(ConfigHmacWithLegacy))
        }
        val key = decodeKey(spec.key, spec.keyBase64, ConfigKeyBase64Chars)
        val hmacKey = if (hmac) decodeKey(spec.hmacKey, spec.hmacBase64, ConfigHmacBase64Chars) else null
        return SpaEnvelope.seal(plaintext(spec), key, spec.legacy, hmacKey, spec.hmacDigest, random)
    }

    /**
     * The wire text of a GPG profile's packet: the provider's message for the plaintext, base64
     * without the constant "hQ" start, with the HMAC appended when the profile has an HMAC key.
     */
    suspend fun gpgPacket(spec: KnockSpec): String {
        val hmacKey = if (spec.hmacKey.isNotBlank()) decodeKey(spec.hmacKey, spec.hmacBase64, ConfigHmacBase64Chars) else null
        val plaintext = plaintext(spec)
        val encrypted = (pgp ?: throw KnockFailure(KnockGpgFailure(GpgNotInstalled))).encrypt(plaintext, spec.gpgRecipient, spec.gpgSigner)
        val packet = SpaEnvelope.wrap(SpaEnvelope.encode(encrypted), SpaEnvelope.GPG_PREFIX, hmacKey, spec.hmacDigest)
        if (packet.length > SpaEnvelope.MAX_PACKET) {
            throw KnockFailure(KnockGpgFailure(GpgPacketTooLarge))
        }
        return packet
    }

    /** The plaintext SPA message and digest of [spec]. */
    private fun plaintext(spec: KnockSpec): String {
        val source = spec.sourceIp ?: throw KnockFailure(KnockSourceIpMissing)
        val request = RequestSpec(
            source,
            spec.access,
            spec.command?.let { "$source,$it" },
            spec.nat,
            spec.clientTimeout,
            spec.digest
        )
        return TaggedWorker(RandomSource(random), clock, null).computeSignature(request)
            ?: throw KnockFailure(KnockPacketGeneration)
    }

    private fun decodeKey(text: String, base64: Boolean, invalid: ConfigValidationError): ByteArray =
        try {
            SpaEnvelope.keyBytes(text, base64)
        } catch (e: IllegalArgumentException) {
            throw KnockFailure(KnockConfigInvalid(invalid))
        }

    private suspend fun sendSpa(spec: KnockSpec, listener: KnockEventListener, route: SocketRoute): KnockResult {
        val addresses = transport(spec.host) { java.net.InetAddress.getAllByName(spec.host) }
        listener.onEvent(DnsResolvedEvent(spec.host, addresses.map { it.hostAddress ?: "" }))
        listener.onEvent(AddressFamilyEvent(ServerEndpoint(addresses[0].hostAddress ?: spec.host), isAddress(spec.host)))
        spec.sourceIp?.let { listener.onEvent(SourceIpEvent(it)) }
        val packet = if (spec.gpg) gpgPacket(spec) else packet(spec)
        listener.onEvent(PacketEvent(packet.length))
        val port = spec.port ?: (10000 + random.nextInt(65536 - 10000))
        val size = transport(spec.host) {
            when (spec.protocol) {
                KnockProtocol.UDP -> KnockSender.sendUdp(packet, spec.host, port, route)
                KnockProtocol.TCP -> KnockSender.sendTcp(packet, spec.host, port, route)
                KnockProtocol.HTTP -> KnockSender.sendHttp(packet, spec.host, port, route)
            }
        }
        listener.onEvent(TransportEvent(spec.protocol, port))
        return KnockResult(spec.nickname, spec.host, port, spec.protocol, spec.sourceIp, spec.sourceMethod, size)
    }

    private fun isAddress(host: String): Boolean = host.contains(':') || host.all { it.isDigit() || it == '.' }

    private suspend fun knockSequence(spec: KnockSpec, steps: List<KnockStep>, route: SocketRoute): KnockResult {
        steps.forEachIndexed { index, step ->
            if (index > 0) {
                delay(spec.knockDelayMs.toLong())
            }
            transport(step.host) { IoTask(this, route, step, null, 2).invoke(null) }
        }
        val last = steps.lastOrNull()
        return KnockResult(spec.nickname, spec.host, last?.port ?: 0, last?.protocol ?: spec.protocol, spec.sourceIp, spec.sourceMethod, 0)
    }

    private inline fun <T> transport(host: String, send: () -> T): T =
        try {
            send()
        } catch (e: UnknownHostException) {
            throw KnockFailure(KnockServerUnresolved(host))
        } catch (e: IOException) {
            throw KnockFailure(KnockTransportError(e))
        } catch (e: SecurityException) {
            throw KnockFailure(KnockTransportError(e))
        } catch (e: IllegalArgumentException) {
            // A port out of range, as a knock sequence or a port that the editor let through.
            throw KnockFailure(KnockTransportError(e))
        }

    private fun log(spec: KnockSpec, result: String, detail: String?) {
        Log.i("KnockRunner", "knock ${spec.nickname} ${spec.protocol} ${spec.host}: $result${if (detail != null) " $detail" else ""}")
        journal?.record(
            KnockJournalEntry(
                clock.millis(), spec.nickname, spec.protocol.name, spec.sourceIp, spec.sourceMethod, spec.sourceDetail, result, detail
            )
        )
    }
}
