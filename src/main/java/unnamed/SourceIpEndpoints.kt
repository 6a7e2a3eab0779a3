package unnamed

// The servers that the DNS and STUN lookups of the source IP ask ("host:port"); tests point them
// at responders on 127.0.0.1.
data class SourceIpEndpoints(
    val dnsServers: List<String> = listOf("resolver1.opendns.com:53", "resolver2.opendns.com:53"),
    val stunServers: List<String> = listOf("stun.l.google.com:19302", "stun.cloudflare.com:3478"),
)
