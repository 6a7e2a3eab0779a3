package unnamed

/*
 * The editor's profile <-> the stored SpaConfig: save (validate, refuse a taken name, store) and
 * the stored profile as the editor's fields for the card's QR pages (the editor's own load is
 * MergedSuspendLambda kind 19). The external app after a knock is stored as SpaConfig's
 * ExternalAppConfig: an SSH URI as OpenUrl, an OpenVPN profile as LaunchApp, a WireGuard tunnel
 * and its key as LaunchActivity.
 */

/** A saved profile, shown after Save. */
data class ProfileSaved(@JvmField val config: SpaConfig)

object KnockProfiles {

    @JvmStatic
    fun toForm(p: KnockProfile): SpaConfigForm {
        val c = p.connection
        val m = p.message
        val a = p.access
        val s = p.services
        val app = when (s.serviceType) {
            null -> ExternalAppForm()
            ServiceType.SSH_URI -> ExternalAppForm(ExternalAppKind.URL, url = s.sshUri)
            ServiceType.OPENVPN -> ExternalAppForm(ExternalAppKind.APP, packageName = s.openVpn)
            ServiceType.WIREGUARD -> ExternalAppForm(ExternalAppKind.ACTIVITY, activityPackage = s.wireGuard, activityName = s.wireGuardKey)
        }
        return SpaConfigForm(
            p.nickname, p.kind,
            ServerForm(c.server, c.port, c.randomPort, c.protocol, c.knockSequence, c.knockDelay),
            AccessForm(m.messageType, m.access, m.timeout, m.keepOpen, m.natIp, m.natPort, m.command),
            SourceIpForm(p.source.sourceType, p.source.allowIp),
            CryptoForm(a.key, a.keyBase64, a.hmacKey, a.hmacBase64, a.digest, a.hmacDigest, a.legacy, a.gpgEnabled, a.gpgRecipient, a.gpgSigner),
            app,
            WakeOnLanForm(p.extra.macAddress, p.extra.port, p.extra.broadcast, p.extra.password)
        )
    }

    @JvmStatic
    fun fromConfig(config: SpaConfig): KnockProfile {
        val server = config.server
        val port = server.port
        val method = config.method
        val wake = config.wakeOnLan
        val connection = ConnectionSettings(
            server.host,
            if (port is FixedPort) port.port.toString() else if (server.protocol == Protocol.HTTP) "80" else "62201",
            port is RandomPort, server.protocol,
            if (method is PortKnockMethod) formatPortList(method.ports) else "",
            if (method is PortKnockMethod) method.delay.toString() else "500"
        )
        val message = when (val access = config.access) {
            is StandardAccess -> MessageSettings(MessageType.ACCESS, access.spec.spec, access.spec.timeout?.toString() ?: "", access.spec.keepOpen)
            is NatAccess -> MessageSettings(MessageType.NAT_ACCESS, access.spec.spec, access.spec.timeout?.toString() ?: "", access.spec.keepOpen, access.natAddress, access.port.toString())
            is LocalNatAccess -> MessageSettings(MessageType.LOCAL_NAT_ACCESS, access.spec.spec, access.spec.timeout?.toString() ?: "", access.spec.keepOpen, "", access.port.toString())
            is CommandAccess -> MessageSettings(MessageType.SERVER_COMMAND, command = access.command)
        }
        val source = when (val ip = config.sourceIp) {
            DefaultTarget -> SourceSettings(SourceType.RESOLVE)
            LocalTarget -> SourceSettings(SourceType.PROMPT)
            is HostTarget -> SourceSettings(SourceType.ALLOW, ip.host)
            AllTargets -> SourceSettings(SourceType.SOURCE)
        }
        val crypto = config.crypto
        val access = AccessSettings(
            crypto.gpgEnabled, crypto.key.text, crypto.key.base64,
            if (crypto.gpgRecipient != 0L) GpgKeyId(crypto.gpgRecipient) else null,
            if (crypto.gpgSigner != 0L) GpgKeyId(crypto.gpgSigner) else null,
            crypto.hmacKey.text, crypto.hmacKey.base64, crypto.digest, crypto.hmacDigest, crypto.legacy
        )
        val services = when (val app = config.externalApp) {
            NoExternalApp -> ServiceSettings()
            is OpenUrl -> ServiceSettings(ServiceType.SSH_URI, sshUri = app.url)
            is LaunchApp -> ServiceSettings(ServiceType.OPENVPN, openVpn = app.packageName)
            is LaunchActivity -> ServiceSettings(ServiceType.WIREGUARD, wireGuard = app.packageName, wireGuardKey = app.activityName)
        }
        val extra = if (wake == null) ExtraSettings()
            else ExtraSettings(wake.macAddress, wake.broadcast ?: "", wake.port.toString(), wake.password ?: "")
        return KnockProfile(Action.valueOf(config.getKnockType().name), config.nickname, connection, message, source, access, services, extra)
    }

    /** Deletes the profile stored under the name. */
    @JvmStatic
    suspend fun delete(backend: Backend, name: String): Outcome = backend.send(DeleteRequest(backend, name))
}

object AppFunctions {
    /** The access spec of a profile's access message; a server command has none. */
    @JvmStatic
    fun accessSpecOf(access: AccessConfig): AccessSpec? = when (access) {
        is StandardAccess -> access.spec
        is NatAccess -> access.spec
        is LocalNatAccess -> access.spec
        is CommandAccess -> null
    }
}
