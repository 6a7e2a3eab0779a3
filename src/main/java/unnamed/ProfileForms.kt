package unnamed

import fr.dalrevia.fwknop.R
import java.util.Locale

/*
 * The profile form as typed (RequestResolver.buildTarget reads it), the errors that reject it, and
 * the field parsers it calls.
 */

/** How the allowed source IP is given; the ordinal picks NetworkRuleParser.parseTarget's branch. */
enum class SourceType { RESOLVE, PROMPT, ALLOW, SOURCE }

/** The access message kind; the ordinal picks RequestResolver's access branch. */
enum class MessageType { ACCESS, NAT_ACCESS, LOCAL_NAT_ACCESS, SERVER_COMMAND }

enum class ExternalAppKind { NONE, APP, URL, ACTIVITY }

data class ServerForm(
    @JvmField val host: String = "",
    @JvmField val port: String = "",
    @JvmField val randomPort: Boolean = false,
    @JvmField val protocol: Protocol = Protocol.UDP,
    @JvmField val knockSequence: String = "",
    @JvmField val knockDelay: String = "500"
)

/** The access fields: spec ("tcp/22"), server timeout, keep-open, NAT address and port, command. */
data class AccessForm(
    @JvmField val mode: MessageType = MessageType.ACCESS,
    @JvmField val protocolSpec: String = "",
    @JvmField val countText: String = "",
    @JvmField val enabled: Boolean = false,
    @JvmField val natAddress: String = "",
    @JvmField val portText: String = "",
    @JvmField val command: String = ""
)

data class SourceIpForm(@JvmField val type: SourceType = SourceType.RESOLVE, @JvmField val hostText: String = "")

data class CryptoForm(
    @JvmField val key: String = "",
    @JvmField val keyBase64: Boolean = false,
    @JvmField val hmacKey: String = "",
    @JvmField val hmacBase64: Boolean = false,
    @JvmField val digest: DigestType = DigestType.SHA256,
    @JvmField val hmacDigest: DigestType = DigestType.SHA256,
    @JvmField val legacy: Boolean = false,
    @JvmField val gpgEnabled: Boolean = false,
    @JvmField val gpgRecipient: GpgKeyId? = null,
    @JvmField val gpgSigner: GpgKeyId? = null
)

data class ExternalAppForm(
    @JvmField val kind: ExternalAppKind = ExternalAppKind.NONE,
    @JvmField val packageName: String = "",
    @JvmField val url: String = "",
    @JvmField val activityPackage: String = "",
    @JvmField val activityName: String = ""
)

data class WakeOnLanForm(
    @JvmField val macAddress: String = "",
    @JvmField val port: String = "",
    @JvmField val broadcast: String = "",
    @JvmField val password: String = ""
)

data class SpaConfigForm(
    @JvmField val name: String = "",
    @JvmField val type: ProfileType = ProfileType.FWKNOP,
    @JvmField val server: ServerForm = ServerForm(),
    @JvmField val access: AccessForm = AccessForm(),
    @JvmField val sourceIp: SourceIpForm = SourceIpForm(),
    @JvmField val crypto: CryptoForm = CryptoForm(),
    @JvmField val externalApp: ExternalAppForm = ExternalAppForm(),
    @JvmField val wakeOnLan: WakeOnLanForm = WakeOnLanForm()
)

/** Why a profile was refused. */
sealed interface ProfileError

/** The text for a profile that could not be loaded (TaskLambda tag 9). */
fun ErrorMessages.describe(error: ProfileError): ErrorText = ErrorText(error.toUiText())
object DuplicateName : ProfileError
object EmptyTarget : ProfileError
object InvalidMacAddress : ProfileError
object InvalidWakePort : ProfileError
object InvalidBroadcastAddress : ProfileError
object InvalidSecureOnPassword : ProfileError
object InvalidHost : ProfileError
object InvalidKnockSequence : ProfileError
object InvalidKnockDelay : ProfileError
object InvalidNatAddress : ProfileError
object EmptyServerCommand : ProfileError
object MissingActivityName : ProfileError
object InvalidHostError : ProfileError
object InvalidNumberError : ProfileError
object InvalidProtocolError : ProfileError
object InvalidPortError : ProfileError
object InvalidKeyBase64 : ProfileError
object InvalidHmacBase64 : ProfileError
object HmacWithLegacy : ProfileError
object GpgKeysMissing : ProfileError
object ProfileNotFound : ProfileError
data class StorageError(@JvmField val cause: Throwable) : ProfileError

/** The app's text for a refusal: that of the validation reason it stands for (GeneralUtilsKt's getStateLabelRes). */
fun ProfileError.toUiText(): UiText = when (this) {
    WrongPassword -> ResourceUiText(R.string.backup_wrong_password)
    InvalidEncryptedText -> ResourceUiText(R.string.error_config_text_unreadable)
    MissingActivityName -> ResourceUiText(R.string.error_activity_name_missing)
    DuplicateName -> ConfigNicknameTaken.getStateLabelRes()
    EmptyTarget -> ConfigNicknameBlank.getStateLabelRes()
    InvalidMacAddress -> ConfigWakeMacInvalid.getStateLabelRes()
    InvalidWakePort -> ConfigWakePortInvalid.getStateLabelRes()
    InvalidBroadcastAddress -> ConfigWakeHostInvalid.getStateLabelRes()
    InvalidSecureOnPassword -> ConfigWakePasswordInvalid.getStateLabelRes()
    InvalidHost -> ConfigServerInvalid.getStateLabelRes()
    InvalidKnockSequence -> ConfigKnockSequenceInvalid.getStateLabelRes()
    InvalidKnockDelay -> ConfigKnockDelayInvalid.getStateLabelRes()
    InvalidNatAddress -> ConfigNatIpInvalid.getStateLabelRes()
    EmptyServerCommand -> ConfigCommandBlank.getStateLabelRes()
    InvalidHostError -> ConfigAllowIpInvalid.getStateLabelRes()
    InvalidNumberError -> ConfigTimeoutInvalid.getStateLabelRes()
    InvalidProtocolError -> ConfigPortsFormat.getStateLabelRes()
    InvalidPortError -> ConfigNatPortInvalid.getStateLabelRes()
    InvalidKeyBase64 -> ConfigKeyBase64Chars.getStateLabelRes()
    InvalidHmacBase64 -> ConfigHmacBase64Chars.getStateLabelRes()
    HmacWithLegacy -> ConfigHmacWithLegacy.getStateLabelRes()
    GpgKeysMissing -> ConfigGpgKeysMissing.getStateLabelRes()
    ProfileNotFound -> ConfigNotFound.getStateLabelRes()
    is StorageError -> ConfigStorageError(cause).getStateLabelRes()
}

/** A form check's result, as NetworkRuleParser returns it; the schema check uses the base class. */
open class ValidationResult(@JvmField val message: String?, @JvmField val isValid: Boolean)
class ValidResult(@JvmField val value: Any?) : ValidationResult(null, true)
class InvalidResult(@JvmField val error: Any) : ValidationResult(error.toString(), false)

fun ValidationResult.toOutcome(): Outcome =
    if (this is ValidResult) Success(value) else Failure((this as InvalidResult).error)

class PatternMatcher(pattern: String) {
    private val regex = Regex(pattern)
    fun matches(text: CharSequence): Boolean = regex.matches(text)
}

object NumberParsing {
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

object Validators {
    @JvmField
    val DEFAULT_PATTERN = PatternMatcher("^[A-Za-z0-9.:-]+$")

    @JvmStatic
    fun isValidPort(text: String): Boolean = TextChecks.isNumeric(text) && text.length <= 5 && text.toInt() in 1..65535
}

/** A host is an IP address literal or a DNS name made of letters, digits, '-' and dots. */
object HostValidator {
    private val name = Regex("^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*\\.?$")

    @JvmStatic
    fun isValid(host: String): Boolean = isIpAddress(host) || name.matches(host)
}

object TextChecks {
    /** Digits only, of a number that fits an Int (the callers read it with toInt). */
    @JvmStatic
    fun isNumeric(text: String): Boolean = text.isNotEmpty() && text.all { it in '0'..'9' } && text.toIntOrNull() != null
}

private val ipv4 = Regex("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$")
private val ipv6 = Regex("^[0-9A-Fa-f:.]+$")

fun isIpAddress(text: String): Boolean {
    val m = ipv4.matchEntire(text)
    if (m != null) return m.groupValues.drop(1).all { it.toInt() <= 255 }
    if (text.count { it == ':' } < 2 || !ipv6.matches(text)) return false
    // A literal IPv6 address is parsed without any name lookup.
    return try {
        java.net.InetAddress.getByName(text) is java.net.Inet6Address
    } catch (e: Exception) {
        false
    }
}

private fun hexPairs(text: String): String? {
    val digits = text.filter { it != ':' && it != '-' && it != '.' && !it.isWhitespace() }
    if (digits.length != 12 || !digits.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) return null
    return digits.uppercase(Locale.ROOT).chunked(2).joinToString(":")
}

/** Twelve hex digits, with or without ':' '-' '.' separators, as "AA:BB:CC:DD:EE:FF". */
fun normalizeMacAddress(text: String): String? = hexPairs(text.trim())

fun formatPortList(ports: List<KnockPort>): String =
    ports.joinToString(",") { it.protocol.name.lowercase(Locale.ROOT) + "/" + it.port }

fun parseAccessSpec(form: AccessForm, required: Boolean): Outcome =
    NetworkRuleParser.parseProtocol(form, required).toOutcome()

fun parseAccessPort(form: AccessForm): Outcome = NetworkRuleParser.parsePort(form).toOutcome()

fun parseSourceIp(form: SourceIpForm): Outcome = NetworkRuleParser.parseTarget(form).toOutcome()

private fun isBase64(text: String): Boolean =
    text.length % 4 == 0 && Regex("^[A-Za-z0-9+/]*={0,2}$").matches(text) &&
        runCatching { java.util.Base64.getDecoder().decode(text) }.isSuccess

/**
 * Keys may be empty (the knock asks for them); base64 keys must decode, an HMAC key cannot be used
 * with the legacy format, and GPG needs both the recipient and the signer key.
 */
fun parseCrypto(form: CryptoForm): Outcome {
    val key = form.key.trim()
    val hmacKey = form.hmacKey.trim()
    if (form.keyBase64 && key.isNotEmpty() && !isBase64(key)) return Failure(InvalidKeyBase64)
    if (form.hmacBase64 && hmacKey.isNotEmpty() && !isBase64(hmacKey)) return Failure(InvalidHmacBase64)
    if (form.legacy && hmacKey.isNotEmpty()) return Failure(HmacWithLegacy)
    if (form.gpgEnabled && (form.gpgRecipient == null || form.gpgSigner == null)) return Failure(GpgKeysMissing)
    return Success(
        CryptoConfig(
            KeyValue(key, form.keyBase64), KeyValue(hmacKey, form.hmacBase64), form.digest, form.hmacDigest,
            form.legacy, form.gpgEnabled, form.gpgRecipient?.value ?: 0L, form.gpgSigner?.value ?: 0L
        )
    )
}
