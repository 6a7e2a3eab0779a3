package unnamed

/**
 * Per-knock choices on top of the profile: the chosen [option], a prompted [clientIp] that replaces
 * the allowed source, and the request code of a pending OpenPGP interaction.
 */
data class KnockOptions(@JvmField val option: String?, @JvmField val clientIp: String?, @JvmField val pendingRequest: IntentRequest?) {
    companion object {
        /** copy with the fields whose [mask] bit (1, 2, 4) is set kept from [options]. */
        @JvmStatic
        fun copy(options: KnockOptions, option: String?, clientIp: String?, pendingRequest: IntentRequest?, mask: Int): KnockOptions =
            KnockOptions(
                if (mask and 1 != 0) options.option else option,
                if (mask and 2 != 0) options.clientIp else clientIp,
                if (mask and 4 != 0) options.pendingRequest else pendingRequest
            )
    }
}

/** A profile to knock with its options. */
data class KnockTarget(@JvmField val spec: KnockSpec, @JvmField val options: KnockOptions) {
    /** The server the knock goes to. */
    val host: ServerEndpoint? get() = ServerEndpoint(spec.host)

    companion object {
        @JvmStatic
        fun copy(target: KnockTarget, options: KnockOptions): KnockTarget = target.copy(options = options)
    }
}
