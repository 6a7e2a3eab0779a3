package unnamed

// Where an allowed source IP comes from; method is the name kept with the knock in the history
// (SOURCE_IP_METHOD), detail the URL or STUN server (SOURCE_IP_METHOD_DETAIL).
sealed interface AddressSource {
    val method: String
    val detail: String?
}

object KernelSource : AddressSource {
    val INSTANCE get() = this
    override val method get() = "KERNEL"
    override val detail: String? get() = null
    override fun toString() = "KernelSource"
}

object OpenDnsSource : AddressSource {
    val INSTANCE get() = this
    override val method get() = "DNS"
    override val detail: String? get() = null
    override fun toString() = "OpenDnsSource"
}

data class HttpsSource(val url: String) : AddressSource {
    override val method get() = "HTTPS"
    override val detail: String? get() = url
}

data class StunSource(val server: String) : AddressSource {
    override val method get() = "STUN"
    override val detail: String? get() = server
}

/** An address that needs no lookup: the packet's own source (0.0.0.0), a fixed or a typed one. */
data class GivenAddressSource(override val method: String) : AddressSource {
    override val detail: String? get() = null
}
