package unnamed

import java.util.Locale

/**
 * One row of the configs table, field for field in column order (ConfigDatabaseDelegate.onCreate).
 */
data class ConfigEntity(
    @JvmField val id: Long,
    @JvmField val nickName: String,
    @JvmField val accessIp: String,
    @JvmField val ports: String,
    @JvmField val serverIp: String,
    @JvmField val serverPort: String,
    @JvmField val serverTimeout: String,
    @JvmField val key: String,
    @JvmField val keyBase64: Boolean,
    @JvmField val hmac: String,
    @JvmField val natIp: String,
    @JvmField val natPort: String,
    @JvmField val serverCmd: String,
    @JvmField val hmacBase64: Boolean,
    @JvmField val sshCmd: String,
    @JvmField val legacy: Boolean,
    @JvmField val protocol: String,
    @JvmField val digestType: String,
    @JvmField val hmacType: String,
    @JvmField val keepOpen: Boolean,
    @JvmField val gpgSig: Long,
    @JvmField val gpgKey: Long,
    @JvmField val useGpg: Boolean,
    @JvmField val knockSequence: String,
    @JvmField val knockDelay: Int,
    @JvmField val wakeOnLan: String
)

/**
 * SpaConfig <-> configs row. The legacy columns carry: ACCESS_IP the source-IP mode ("Resolve IP",
 * "Prompt IP", "Source IP") or the allowed address; PORTS, SERVER_TIMEOUT and KEEP_OPEN the access
 * spec; NAT_IP/NAT_PORT the NAT target (an empty NAT_IP with a port is local NAT); SERVER_CMD the
 * server command; SSH_CMD the external app ("package:", "activity:pkg/name", else a URL);
 * SERVER_PORT "random" for a random port; KNOCK_SEQUENCE a port-knock list; WAKE_ON_LAN
 * "mac|broadcast|port|password".
 */
object ConfigMapping {
    const val RESOLVE_IP = "Resolve IP"
    const val PROMPT_IP = "Prompt IP"
    const val SOURCE_IP = "Source IP"
    const val RANDOM_PORT = "random"

    @JvmStatic
    fun toEntity(config: SpaConfig, id: Long): ConfigEntity {
        val access = config.access
        val spec: AccessSpec? = when (access) {
            is StandardAccess -> access.spec
            is NatAccess -> access.spec
            is LocalNatAccess -> access.spec
            is CommandAccess -> null
        }
        val accessIp = when (val source = config.sourceIp) {
            DefaultTarget -> RESOLVE_IP
            LocalTarget -> PROMPT_IP
            AllTargets -> SOURCE_IP
            is HostTarget -> source.host
        }
        val port = config.server.port
        val app = when (val external = config.externalApp) {
            NoExternalApp -> ""
            is OpenUrl -> external.url
            is LaunchApp -> "package:" + external.packageName
            is LaunchActivity -> "activity:" + external.packageName + "/" + external.activityName
        }
        val method = config.method
        val wake = config.wakeOnLan
        val crypto = config.crypto
        return ConfigEntity(
            id, config.nickname, accessIp, spec?.spec ?: "", config.server.host,
            if (port is FixedPort) port.port.toString() else RANDOM_PORT,
            spec?.timeout?.toString() ?: "", crypto.key.text, crypto.key.base64, crypto.hmacKey.text,
            (access as? NatAccess)?.natAddress ?: "",
            when (access) {
                is NatAccess -> access.port.toString()
                is LocalNatAccess -> access.port.toString()
                else -> ""
            },
            (access as? CommandAccess)?.command ?: "", crypto.hmacKey.base64, app, crypto.legacy,
            config.server.protocol.name.lowercase(Locale.ROOT), crypto.digest.name, crypto.hmacDigest.name,
            spec?.keepOpen ?: false, crypto.gpgSigner, crypto.gpgRecipient, crypto.gpgEnabled,
            if (method is PortKnockMethod) formatPortList(method.ports) else "",
            if (method is PortKnockMethod) method.delay else 500,
            if (wake == null) "" else listOf(wake.macAddress, wake.broadcast ?: "", wake.port.toString(), wake.password ?: "").joinToString("|")
        )
    }

    private fun digestOf(name: String): DigestType =
        DigestType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DigestType.SHA256

    @JvmStatic
    fun toConfig(entity: ConfigEntity): SpaConfig {
        val protocol = Protocol.entries.firstOrNull { it.name.equals(entity.protocol, ignoreCase = true) } ?: Protocol.UDP
        val port: ServerPort = if (entity.serverPort == RANDOM_PORT) RandomPort
            else FixedPort(entity.serverPort.toIntOrNull() ?: if (protocol == Protocol.HTTP) 80 else 62201)
        val spec = AccessSpec(entity.ports, entity.serverTimeout.toIntOrNull(), entity.keepOpen)
        val natPort = entity.natPort.toIntOrNull()
        val access: AccessConfig = when {
            entity.serverCmd.isNotEmpty() -> CommandAccess(entity.serverCmd)
            entity.natIp.isNotEmpty() && natPort != null -> NatAccess(spec, entity.natIp, natPort)
            natPort != null -> LocalNatAccess(spec, natPort)
            else -> StandardAccess(spec)
        }
        val sourceIp: SourceIpConfig = when (entity.accessIp) {
            RESOLVE_IP, "" -> DefaultTarget
            PROMPT_IP -> LocalTarget
            SOURCE_IP -> AllTargets
            else -> HostTarget(entity.accessIp)
        }
        val app = entity.sshCmd
        val externalApp: ExternalAppConfig = when {
            app.isEmpty() -> NoExternalApp
            app.startsWith("package:") -> LaunchApp(app.removePrefix("package:"))
            app.startsWith("activity:") -> app.removePrefix("activity:").let {
                LaunchActivity(it.substringBefore('/'), it.substringAfter('/'))
            }
            else -> OpenUrl(app)
        }
        val crypto = CryptoConfig(
            KeyValue(entity.key, entity.keyBase64), KeyValue(entity.hmac, entity.hmacBase64),
            digestOf(entity.digestType), digestOf(entity.hmacType), entity.legacy, entity.useGpg,
            entity.gpgKey, entity.gpgSig
        )
        val ports = if (entity.knockSequence.isEmpty()) null else parseSocketAddresses(entity.knockSequence)
        val method: MethodConfig = if (ports != null) PortKnockMethod(ports, entity.knockDelay) else SpaKnock
        val wake = if (entity.wakeOnLan.isEmpty()) null else entity.wakeOnLan.split('|').let {
            WakeOnLanConfig(it[0], it.getOrNull(1)?.ifEmpty { null }, it.getOrNull(2)?.toIntOrNull() ?: 9, it.getOrNull(3)?.ifEmpty { null })
        }
        return SpaConfig(entity.nickName, ServerConfig(entity.serverIp, port, protocol), access, sourceIp, crypto, externalApp, method, wake)
    }
}
