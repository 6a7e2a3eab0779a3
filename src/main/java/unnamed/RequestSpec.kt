package unnamed

/**
 * What the SPA plaintext carries (TaggedWorker.computeSignature): the allowed source [name] with
 * the access [values] ("tcp/22,udp/53"), or a server [commandToken] ("<ip>,<command>"); a NAT
 * [endpoint]; the client timeout; the digest type.
 */
class RequestSpec(
    @JvmField val name: String,
    @JvmField val values: String,
    @JvmField val commandToken: String?,
    @JvmField val endpoint: NatTarget?,
    @JvmField val clientTimeoutSeconds: Int,
    @JvmField val hashAlgorithm: SpaDigest
)

object SpecUtils {
    @JvmStatic
    fun isCommand(spec: RequestSpec): Boolean = spec.commandToken != null

    @JvmStatic
    fun clientTimeout(spec: RequestSpec): Int = spec.clientTimeoutSeconds
}

/** fwknop message types, with their numeric codes on the wire. */
enum class AccessType(@JvmField val code: Int) {
    COMMAND(0),
    ACCESS(1),
    NAT_ACCESS(2),
    CLIENT_TIMEOUT_ACCESS(3),
    CLIENT_TIMEOUT_NAT_ACCESS(4),
    LOCAL_NAT_ACCESS(5),
    CLIENT_TIMEOUT_LOCAL_NAT_ACCESS(6)
}

/** Checks the message fields: the source address, "proto/port" entries and their port range. */
object Validation {
    private val ipv4 = Regex("(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])(\\.(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])){3}")
    private val ipv6 = Regex("[0-9A-Fa-f:.]+")

    @JvmField
    val namePattern: Regex = ipv4

    @JvmField
    val entryPattern: EntryPattern = EntryPattern(Regex("(?:tcp|udp)/([0-9]{1,5})", RegexOption.IGNORE_CASE))

    @JvmField
    val portRange: IntRange = 1..65535

    @JvmStatic
    fun isValidName(text: String): Boolean =
        ipv4.matches(text) || (text.contains(':') && ipv6.matches(text))
}

/** A pattern whose whole-text match hands its groups out as a [GroupList]. */
class EntryPattern(private val regex: Regex) {
    fun matchEntire(text: CharSequence): EntryMatch? = regex.matchEntire(text)?.let { EntryMatch(it) }
}

class EntryMatch(private val match: MatchResult) {
    fun groupValues(): GroupList = GroupList(match.groupValues)
}

class GroupList(private val values: List<String>) {
    fun get(index: Int): Any? = values[index]
}

/** Length bounds of the plaintext fields before the digest. */
object SignatureLimits {
    @JvmField
    val lengthRange: IntRange = 36..1500
}

/** The SecureRandom that the plaintext nonce is drawn from. */
class RandomSource(@JvmField val random: java.security.SecureRandom)

/** The user-data settings of the plaintext step (none are read yet). */
class AuthSettings

/** Base64 of fwknop's fields: standard alphabet, trailing '=' removed. */
object ByteEncoding {
    @JvmStatic
    fun encode(bytes: ByteArray): String = SpaEnvelope.encode(bytes)
}

object CharsetConstants {
    @JvmField
    val defaultCharset: java.nio.charset.Charset = Charsets.UTF_8

    @JvmField
    val digestCharset: java.nio.charset.Charset = Charsets.UTF_8
}
