package unnamed

/** The key payloads read from one tag, to be matched against the profiles. */
class PayloadBatch(@JvmField val payloads: List<ByteArrayKey>)
