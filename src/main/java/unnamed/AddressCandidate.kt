package unnamed

import java.net.InetAddress

// One source to try: its probe, and the check its address must pass to be used.
class AddressCandidate(
    val source: AddressSource,
    val validator: (InetAddress?) -> Boolean,
    val probe: suspend () -> InetAddress?,
) {
    override fun toString() = "AddressCandidate($source)"
}
