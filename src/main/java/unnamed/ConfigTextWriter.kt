package unnamed

/**
 * A profile as config text, the inverse of KnockController.applyConfigString: one KEY=value line for
 * each field the profile sets, so that the text read back ("apply all") fills the editor the same.
 */
object ConfigTextWriter {
    @JvmStatic
    fun write(p: KnockProfile): String {
        val c = p.connection
        val m = p.message
        val a = p.access
        val s = p.services
        fun flag(on: Boolean) = if (on) "true" else ""
        fun id(key: GpgKeyId?) = if (key == null || !a.gpgEnabled) "" else String.format("%016X", key.value)
        return listOf(
            (if (a.keyBase64) "KEY_BASE64" else "KEY") to a.key, (if (a.hmacBase64) "HMAC_KEY_BASE64" else "HMAC_KEY") to a.hmacKey,
            "NICKNAME" to p.nickname, "SERVER" to c.server, "PORT" to c.port, "PORT_RANDOM" to flag(c.randomPort),
            "PROTO" to c.protocol.name, "KNOCK_SEQ" to (if (p.kind == ProfileType.PORT_KNOCK) c.knockSequence else ""), "KNOCK_DELAY" to c.knockDelay,
            "MSG_TYPE" to m.messageType.name, "ACCESS" to m.access, "TIMEOUT" to m.timeout, "KEEP_OPEN" to flag(m.keepOpen),
            "NAT_IP" to m.natIp, "NAT_PORT" to m.natPort, "CMD" to m.command, "SOURCE" to p.source.sourceType.name, "ALLOW_IP" to p.source.allowIp,
            "DIGEST" to a.digest.name, "HMAC_DIGEST" to a.hmacDigest.name, "LEGACY" to flag(a.legacy),
            "GPG_RECIPIENT" to id(a.gpgRecipient), "GPG_SIGNER" to id(a.gpgSigner),
            "APP_SSH" to (if (s.serviceType == ServiceType.SSH_URI) s.sshUri else ""),
            "APP_OVPN" to (if (s.serviceType == ServiceType.OPENVPN) s.openVpn else ""),
            "APP_WG" to (if (s.serviceType == ServiceType.WIREGUARD) s.wireGuard else ""),
            "APP_WG_KEY" to (if (s.serviceType == ServiceType.WIREGUARD) s.wireGuardKey else ""),
        ).filter { it.second.isNotEmpty() }.joinToString("\n") { "${it.first}=${it.second}" }
    }
}
