package unnamed

/*
 * The parts of a stored profile (SpaConfig). RequestResolver names several of them otherwise
 * (Server, Access, KnockMethod, ...); those names are aliases of the types SpaConfig holds.
 */

enum class Protocol { UDP, TCP, HTTP }

/** The knock kind a profile has (the editor's and the validator's). */
enum class ProfileType {
    FWKNOP, PORT_KNOCK, WAKE_ON_LAN;

    companion object {
        @JvmField
        val ENTRIES: EnumValueList = EnumValueList(entries)
    }
}

/** The kind SpaConfig.getKnockType reports. */
enum class ActionForMethod { FWKNOP, PORT_KNOCK, WAKE_ON_LAN }

sealed interface ServerPort
data class FixedPort(@JvmField val port: Int) : ServerPort
object RandomPort : ServerPort

data class ServerConfig(@JvmField val host: String, @JvmField val port: ServerPort, @JvmField val protocol: Protocol)
typealias Server = ServerConfig

/** An access spec such as "tcp/22": the ports, the server timeout and the keep-open flag. */
data class ProtocolRule(@JvmField val spec: String, @JvmField val timeout: Int?, @JvmField val keepOpen: Boolean)
typealias AccessSpec = ProtocolRule

sealed interface AccessConfig
data class StandardAccess(@JvmField val spec: AccessSpec) : AccessConfig
data class NatAccess(@JvmField val spec: AccessSpec, @JvmField val natAddress: String, @JvmField val port: Int) : AccessConfig
data class LocalNatAccess(@JvmField val spec: AccessSpec, @JvmField val port: Int) : AccessConfig
data class CommandAccess(@JvmField val command: String) : AccessConfig
typealias Access = AccessConfig

/** How the allowed source IP is found: resolved, typed at knock time (PROMPT), a given host, or any (0.0.0.0). */
sealed interface SourceIpConfig
object DefaultTarget : SourceIpConfig
object LocalTarget : SourceIpConfig
data class HostTarget(@JvmField val host: String) : SourceIpConfig
object AllTargets : SourceIpConfig
typealias DefaultSourceIp = DefaultTarget

enum class DigestType { MD5, SHA1, SHA256, SHA384, SHA512 }

/** A key as typed, with whether the text is base64. */
data class KeyValue(@JvmField val text: String, @JvmField val base64: Boolean)

data class GpgKeyId(@JvmField val value: Long) {
    companion object {
        /** The key id a profile stores, or none where it stores 0. */
        @JvmStatic
        fun of(value: Long): GpgKeyId? = if (value != 0L) GpgKeyId(value) else null
    }
}

data class CryptoConfig(
    @JvmField val key: KeyValue,
    @JvmField val hmacKey: KeyValue,
    @JvmField val digest: DigestType,
    @JvmField val hmacDigest: DigestType,
    @JvmField val legacy: Boolean,
    @JvmField val gpgEnabled: Boolean,
    @JvmField val gpgRecipient: Long,
    @JvmField val gpgSigner: Long
)

sealed interface ExternalAppConfig
object NoExternalApp : ExternalAppConfig
data class LaunchApp(@JvmField val packageName: String) : ExternalAppConfig
data class OpenUrl(@JvmField val url: String) : ExternalAppConfig
data class LaunchActivity(@JvmField val packageName: String, @JvmField val activityName: String) : ExternalAppConfig
typealias ExternalApp = ExternalAppConfig

/** What a knock sends: an SPA packet (SpaKnock), or a port-knock sequence. */
sealed interface MethodConfig
object SpaKnock : MethodConfig
data class KnockPort(@JvmField val protocol: Protocol, @JvmField val port: Int)
data class PortKnockMethod(@JvmField val ports: List<KnockPort>, @JvmField val delay: Int) : MethodConfig
typealias KnockMethod = MethodConfig
typealias PortKnock = PortKnockMethod

data class WakeOnLanConfig(
    @JvmField val macAddress: String,
    @JvmField val broadcast: String?,
    @JvmField val port: Int,
    @JvmField val password: String?
)
typealias WakeOnLan = WakeOnLanConfig

/** Hides a profile name in logs. */
object Redactor {
    @JvmStatic
    fun redact(text: String): String = if (text.isEmpty()) "" else "<" + text.length + " chars>"
}
