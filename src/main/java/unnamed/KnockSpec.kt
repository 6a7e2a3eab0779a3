package unnamed

/** Transports of a knock, in the profile's order (IoTask reads the ordinal). */
enum class KnockProtocol { UDP, TCP, HTTP }

/** One port of a port-knock sequence. */
class KnockStep(@JvmField val host: String, @JvmField val port: Int, @JvmField val protocol: KnockProtocol)

/**
 * A profile's knock as the engine sends it: the server, port (null for a random one) and transport;
 * the message fields (allowed source, access ports, NAT target, server command, client timeout,
 * digest); the keys (raw or base64), HMAC type and legacy mode. With [steps] set, the profile is a
 * port-knock sequence sent with [knockDelayMs] between steps instead of an SPA packet. With [gpg]
 * set, the OpenPGP provider encrypts to [gpgRecipient] (and signs with [gpgSigner]) instead of the key.
 * [sourceDetail] is the URL or server whose lookup found the allowed source.
 */
class KnockSpec(
    @JvmField val nickname: String,
    @JvmField val host: String,
    @JvmField val port: Int?,
    @JvmField val protocol: KnockProtocol,
    @JvmField val sourceIp: String?,
    @JvmField val sourceMethod: String?,
    @JvmField val access: String,
    @JvmField val nat: NatTarget?,
    @JvmField val command: String?,
    @JvmField val clientTimeout: Int,
    @JvmField val digest: SpaDigest,
    @JvmField val key: String,
    @JvmField val keyBase64: Boolean,
    @JvmField val hmacKey: String,
    @JvmField val hmacBase64: Boolean,
    @JvmField val hmacDigest: SpaDigest,
    @JvmField val legacy: Boolean,
    @JvmField val steps: List<KnockStep>?,
    @JvmField val knockDelayMs: Int,
    @JvmField val gpg: Boolean = false,
    @JvmField val gpgRecipient: Long = 0L,
    @JvmField val gpgSigner: Long = 0L,
    @JvmField val sourceDetail: String? = null
) {
    /** This knock with another allowed source address. */
    fun withSource(address: String, method: String, detail: String? = null): KnockSpec = KnockSpec(
        nickname, host, port, protocol, address, method, access, nat, command, clientTimeout, digest,
        key, keyBase64, hmacKey, hmacBase64, hmacDigest, legacy, steps, knockDelayMs, gpg, gpgRecipient, gpgSigner, detail
    )
}

/** What went out: to which server, port and transport, from which allowed source, how many bytes. */
data class KnockResult(
    @JvmField val nickname: String,
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val protocol: KnockProtocol,
    @JvmField val sourceIp: String?,
    @JvmField val sourceMethod: String?,
    @JvmField val size: Int
) {
    /** The list's message for this knock. */
    fun sent(notice: SendNotice?): SentMessage = SentMessage(nickname, SendSource(sourceIp, sourceMethod), notice)
}
