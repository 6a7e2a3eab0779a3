package unnamed

/*
 * The profile editor's state (KnockController). The Java-facing copy(...) functions take a bit mask
 * as the compiler's copy$default does: a set bit keeps the field, a clear bit takes the argument.
 */

private fun <T> pick(mask: Int, bit: Int, current: T, value: T): T = if (mask and (1 shl bit) != 0) current else value

/**
 * isNew: no profile name was given (a new profile); busy: a load or a decrypt is running;
 * parsedConfig: config text waiting for "apply all" or "keys only"; passwordPrompt: encrypted text
 * waiting for its password; message: the last save or import outcome to show.
 */
class KnockState(
    @JvmField val isNew: Boolean,
    @JvmField val busy: Boolean,
    @JvmField val profile: KnockProfile,
    @JvmField val parsedConfig: ParsedConfig?,
    @JvmField val passwordPrompt: AckState?,
    @JvmField val message: Any?
) {
    override fun equals(other: Any?): Boolean =
        other is KnockState && isNew == other.isNew && busy == other.busy && profile == other.profile &&
            parsedConfig == other.parsedConfig && passwordPrompt == other.passwordPrompt && message == other.message

    override fun hashCode(): Int = listOf(isNew, busy, profile, parsedConfig, passwordPrompt, message).hashCode()

    override fun toString(): String =
        "KnockState(isNew=$isNew, busy=$busy, profile=$profile, parsedConfig=$parsedConfig, passwordPrompt=$passwordPrompt, message=$message)"

    companion object {
        @JvmStatic
        fun copy(s: KnockState, busy: Boolean, profile: KnockProfile?, parsedConfig: ParsedConfig?, passwordPrompt: AckState?, message: Any?, mask: Int): KnockState =
            KnockState(
                s.isNew, pick(mask, 1, s.busy, busy), pick(mask, 2, s.profile, profile) ?: s.profile,
                pick(mask, 3, s.parsedConfig, parsedConfig), pick(mask, 4, s.passwordPrompt, passwordPrompt),
                pick(mask, 5, s.message, message)
            )
    }
}

/** The password prompt for encrypted config text; wrongPassword after a failed attempt. */
data class AckState(@JvmField val wrongPassword: Boolean)

data class KnockProfile(
    @JvmField val kind: ProfileType,
    @JvmField val nickname: String,
    @JvmField val connection: ConnectionSettings,
    @JvmField val message: MessageSettings,
    @JvmField val source: SourceSettings,
    @JvmField val access: AccessSettings,
    @JvmField val services: ServiceSettings,
    @JvmField val extra: ExtraSettings
) {
    companion object {
        @JvmStatic
        fun copy(p: KnockProfile, kind: ProfileType?, nickname: String?, connection: ConnectionSettings?, message: MessageSettings?, source: SourceSettings?, access: AccessSettings?, services: ServiceSettings?, extra: ExtraSettings?, mask: Int): KnockProfile =
            KnockProfile(
                pick(mask, 0, p.kind, kind) ?: p.kind, pick(mask, 1, p.nickname, nickname) ?: p.nickname,
                pick(mask, 2, p.connection, connection) ?: p.connection, pick(mask, 3, p.message, message) ?: p.message,
                pick(mask, 4, p.source, source) ?: p.source, pick(mask, 5, p.access, access) ?: p.access,
                pick(mask, 6, p.services, services) ?: p.services, pick(mask, 7, p.extra, extra) ?: p.extra
            )
    }
}

/** Server fields as typed: host, port text, random port, protocol, knock sequence and delay text. */
data class ConnectionSettings(
    @JvmField val server: String = "",
    @JvmField val port: String = "62201",
    @JvmField val randomPort: Boolean = false,
    @JvmField val protocol: Protocol = Protocol.UDP,
    @JvmField val knockSequence: String = "",
    @JvmField val knockDelay: String = "500"
) {
    /** The defaults constructor the editor calls; every set bit of mask takes the default. */
    constructor(server: String?, port: String?, randomPort: Boolean, protocol: Protocol?, mask: Int) : this(
        if (mask and 1 != 0) "" else server!!, if (mask and 2 != 0) "62201" else port!!,
        if (mask and 4 != 0) false else randomPort, if (mask and 8 != 0) Protocol.UDP else protocol!!
    )

    companion object {
        @JvmStatic
        fun copy(c: ConnectionSettings, server: String?, port: String?, randomPort: Boolean, protocol: Protocol?, knockSequence: String?, knockDelay: String?, mask: Int): ConnectionSettings =
            ConnectionSettings(
                pick(mask, 0, c.server, server) ?: c.server, pick(mask, 1, c.port, port) ?: c.port,
                pick(mask, 2, c.randomPort, randomPort), pick(mask, 3, c.protocol, protocol) ?: c.protocol,
                pick(mask, 4, c.knockSequence, knockSequence) ?: c.knockSequence, pick(mask, 5, c.knockDelay, knockDelay) ?: c.knockDelay
            )
    }
}

data class MessageSettings(
    @JvmField val messageType: MessageType = MessageType.ACCESS,
    @JvmField val access: String = "",
    @JvmField val timeout: String = "",
    @JvmField val keepOpen: Boolean = false,
    @JvmField val natIp: String = "",
    @JvmField val natPort: String = "",
    @JvmField val command: String = ""
) {
    /** The constructor the editor calls: access, timeout and keep-open, each set bit of mask (1, 2, 3) taking the default. */
    constructor(mask: Int, access: String?, timeout: String?, keepOpen: Boolean) : this(
        MessageType.ACCESS, if (mask and 2 != 0) "" else access!!, if (mask and 4 != 0) "" else timeout!!,
        if (mask and 8 != 0) false else keepOpen
    )

    companion object {
        @JvmStatic
        fun copy(m: MessageSettings, messageType: MessageType?, access: String?, timeout: String?, keepOpen: Boolean, natIp: String?, natPort: String?, command: String?, mask: Int): MessageSettings =
            MessageSettings(
                pick(mask, 0, m.messageType, messageType) ?: m.messageType, pick(mask, 1, m.access, access) ?: m.access,
                pick(mask, 2, m.timeout, timeout) ?: m.timeout, pick(mask, 3, m.keepOpen, keepOpen),
                pick(mask, 4, m.natIp, natIp) ?: m.natIp, pick(mask, 5, m.natPort, natPort) ?: m.natPort,
                pick(mask, 6, m.command, command) ?: m.command
            )
    }
}

data class SourceSettings(@JvmField val sourceType: SourceType = SourceType.RESOLVE, @JvmField val allowIp: String = "") {
    /** The constructor the editor calls: the mode with no address (mask 2), or all defaults (mask 3). */
    constructor(sourceType: SourceType?, mask: Int) : this(if (mask and 1 != 0) SourceType.RESOLVE else sourceType!!)
}

data class AccessSettings(
    @JvmField val gpgEnabled: Boolean = false,
    @JvmField val key: String = "",
    @JvmField val keyBase64: Boolean = false,
    @JvmField val gpgRecipient: GpgKeyId? = null,
    @JvmField val gpgSigner: GpgKeyId? = null,
    @JvmField val hmacKey: String = "",
    @JvmField val hmacBase64: Boolean = false,
    @JvmField val digest: DigestType = DigestType.SHA256,
    @JvmField val hmacDigest: DigestType = DigestType.SHA256,
    @JvmField val legacy: Boolean = false
) {
    /**
     * The constructor the editor calls: the HMAC key, its base64 flag, both digests and the legacy
     * flag, each set bit of mask (5 to 9) taking the default; the key and OpenPGP fields (bits 0 to
     * 4) always do.
     */
    constructor(unused: Any?, hmacKey: String?, hmacBase64: Boolean, digest: DigestType?, hmacDigest: DigestType?, legacy: Boolean, mask: Int) : this(
        hmacKey = if (mask and 32 != 0) "" else hmacKey!!, hmacBase64 = mask and 64 == 0 && hmacBase64,
        digest = if (mask and 128 != 0) DigestType.SHA256 else digest!!,
        hmacDigest = if (mask and 256 != 0) DigestType.SHA256 else hmacDigest!!, legacy = mask and 512 == 0 && legacy
    )

    companion object {
        @JvmStatic
        fun copy(a: AccessSettings, gpgEnabled: Boolean, key: String?, keyBase64: Boolean, gpgRecipient: GpgKeyId?, gpgSigner: GpgKeyId?, hmacKey: String?, hmacBase64: Boolean, digest: DigestType?, hmacDigest: DigestType?, legacy: Boolean, mask: Int): AccessSettings =
            AccessSettings(
                pick(mask, 0, a.gpgEnabled, gpgEnabled), pick(mask, 1, a.key, key) ?: a.key, pick(mask, 2, a.keyBase64, keyBase64),
                pick(mask, 3, a.gpgRecipient, gpgRecipient), pick(mask, 4, a.gpgSigner, gpgSigner),
                pick(mask, 5, a.hmacKey, hmacKey) ?: a.hmacKey, pick(mask, 6, a.hmacBase64, hmacBase64),
                pick(mask, 7, a.digest, digest) ?: a.digest, pick(mask, 8, a.hmacDigest, hmacDigest) ?: a.hmacDigest,
                pick(mask, 9, a.legacy, legacy)
            )
    }
}

enum class ServiceType { SSH_URI, OPENVPN, WIREGUARD }

/** The app launched after a knock: an SSH URI, an OpenVPN profile, or a WireGuard tunnel and its key. */
data class ServiceSettings(
    @JvmField val serviceType: ServiceType? = null,
    @JvmField val sshUri: String = "",
    @JvmField val openVpn: String = "",
    @JvmField val wireGuard: String = "",
    @JvmField val wireGuardKey: String = ""
) {
    /** The constructor the editor calls; each set bit of mask (0 to 4) takes the default. */
    constructor(serviceType: ServiceType?, sshUri: String?, openVpn: String?, wireGuard: String?, wireGuardKey: String?, mask: Int) : this(
        if (mask and 1 != 0) null else serviceType, if (mask and 2 != 0) "" else sshUri!!, if (mask and 4 != 0) "" else openVpn!!,
        if (mask and 8 != 0) "" else wireGuard!!, if (mask and 16 != 0) "" else wireGuardKey!!
    )

    companion object {
        @JvmStatic
        fun copy(s: ServiceSettings, serviceType: ServiceType?, sshUri: String?, openVpn: String?, wireGuard: String?, wireGuardKey: String?, mask: Int): ServiceSettings =
            ServiceSettings(
                pick(mask, 0, s.serviceType, serviceType), pick(mask, 1, s.sshUri, sshUri) ?: s.sshUri,
                pick(mask, 2, s.openVpn, openVpn) ?: s.openVpn, pick(mask, 3, s.wireGuard, wireGuard) ?: s.wireGuard,
                pick(mask, 4, s.wireGuardKey, wireGuardKey) ?: s.wireGuardKey
            )
    }
}

/** The wake-on-LAN fields of the editor. */
data class ExtraSettings(
    @JvmField val macAddress: String = "",
    @JvmField val broadcast: String = "",
    @JvmField val port: String = "",
    @JvmField val password: String = ""
)

/** The two keys config text can carry. */
data class KeyMaterial(@JvmField val key: KeyValue?, @JvmField val hmacKey: KeyValue?)

/** The profile fields config text can carry; null where the text has no such line. */
data class ProfileConfig(
    @JvmField val nickname: String?,
    @JvmField val server: String?,
    @JvmField val port: Int?,
    @JvmField val portRandom: Boolean?,
    @JvmField val protocol: Protocol?,
    @JvmField val knockSequence: String?,
    @JvmField val knockDelay: Int?,
    @JvmField val messageType: MessageType?,
    @JvmField val access: String?,
    @JvmField val timeout: Int?,
    @JvmField val keepOpen: Boolean?,
    @JvmField val natIp: String?,
    @JvmField val natPort: Int?,
    @JvmField val command: String?,
    @JvmField val source: SourceType?,
    @JvmField val allowIp: String?,
    @JvmField val digest: DigestType?,
    @JvmField val hmacDigest: DigestType?,
    @JvmField val legacy: Boolean?,
    @JvmField val gpgRecipient: GpgKeyId?,
    @JvmField val gpgSigner: GpgKeyId?,
    @JvmField val appSsh: String?,
    @JvmField val appOpenVpn: String?,
    @JvmField val appWireGuard: String?,
    @JvmField val appWireGuardKey: String?
)

data class ParsedConfig(@JvmField val keyMaterial: KeyMaterial, @JvmField val config: ProfileConfig?)

/** Puts the keys from config text into the access settings; a key the text lacks is kept. */
object AccessMerger {
    @JvmStatic
    fun withKeys(access: AccessSettings, keys: KeyMaterial): AccessSettings {
        var result = access
        keys.key?.let { result = result.copy(key = it.text, keyBase64 = it.base64) }
        keys.hmacKey?.let { result = result.copy(hmacKey = it.text, hmacBase64 = it.base64) }
        return result
    }
}

/** Sets the protocol; a port still at the old protocol's default moves to the new one's (80 for HTTP, else 62201). */
object ProxyResolver {
    private fun defaultPort(protocol: Protocol): String = if (protocol == Protocol.HTTP) "80" else "62201"

    @JvmStatic
    fun applyProtocol(connection: ConnectionSettings, protocol: Protocol): ConnectionSettings {
        val port = if (connection.port.isBlank() || connection.port == defaultPort(connection.protocol)) defaultPort(protocol) else connection.port
        return connection.copy(protocol = protocol, port = port)
    }
}
