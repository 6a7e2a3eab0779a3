package unnamed

/*
 * The editor's profile as the form of its save (validate, refuse a taken name, store); the load back
 * into the editor is MergedSuspendLambda kind 19. The external app after a knock is stored as
 * SpaConfig's ExternalAppConfig: an SSH URI as OpenUrl, an OpenVPN profile as LaunchApp, a
 * WireGuard tunnel and its key as LaunchActivity.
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
