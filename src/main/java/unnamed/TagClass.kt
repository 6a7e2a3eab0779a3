package unnamed

/** A tag holding fwknop/h1 key records (48-byte payloads: 16-byte nonce and HMAC-SHA256). */
class KeyTag(@JvmField val payloads: List<ByteArrayKey>)

/** A tag without keys that cannot be written. */
object ReadOnlyTag

/** A writable tag with no records. */
object EmptyTag

/** A tag whose records belong to another app. */
object ForeignTag

/** A tag with only old-format "fwknop" records. */
object LegacyTag
