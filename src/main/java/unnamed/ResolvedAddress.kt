package unnamed

// The allowed source IP chosen for a knock, and where it came from.
data class ResolvedAddress(val address: String, val source: AddressSource)
