package unnamed

/** Why a knock did not go out (mapped to codes by EqualityPolicy.toErrorInfo). */
interface KnockError

object KnockConfigMissing : KnockError
class KnockConfigInvalid(@JvmField val reason: ConfigValidationError) : KnockError
object KnockKeyMissing : KnockError
object KnockSourceIpMissing : KnockError
data class KnockSourceIpUnresolved(@JvmField val host: String) : KnockError
object KnockSourceIpInvalid : KnockError
object KnockNfcDisabled : KnockError
object KnockNfcTagUnknown : KnockError
object KnockNfcLockRequired : KnockError
data class KnockServerUnresolved(@JvmField val host: String) : KnockError
data class KnockServerFamilyMismatch(@JvmField val first: String, @JvmField val second: String) : KnockError
object KnockPacketGeneration : KnockError
object KnockGpgKeysMissing : KnockError
data class KnockGpgFailure(@JvmField val gpgError: GpgError) : KnockError
object KnockLocalNetworkBlocked : KnockError
object KnockLocalNetworkPermissionRequired : KnockError
data class KnockTransportError(@JvmField val cause: Throwable) : KnockError

/** A profile field that does not validate. */
interface ConfigValidationError

object ConfigNotFound : ConfigValidationError
object ConfigNicknameBlank : ConfigValidationError
object ConfigNicknameTaken : ConfigValidationError
object ConfigServerInvalid : ConfigValidationError
object ConfigKnockSequenceInvalid : ConfigValidationError
object ConfigKnockDelayInvalid : ConfigValidationError
object ConfigPortsFormat : ConfigValidationError
object ConfigTimeoutInvalid : ConfigValidationError
object ConfigNatIpInvalid : ConfigValidationError
object ConfigNatPortInvalid : ConfigValidationError
object ConfigCommandBlank : ConfigValidationError
object ConfigAllowIpInvalid : ConfigValidationError
object ConfigGpgKeysMissing : ConfigValidationError
object ConfigHmacWithLegacy : ConfigValidationError
object ConfigHmacBase64Length : ConfigValidationError
object ConfigHmacBase64Chars : ConfigValidationError
object ConfigKeyBase64Length : ConfigValidationError
object ConfigKeyBase64Chars : ConfigValidationError
object ConfigWireguardKeyMissing : ConfigValidationError
object ConfigWakeMacInvalid : ConfigValidationError
object ConfigWakeHostInvalid : ConfigValidationError
object ConfigWakePortInvalid : ConfigValidationError
object ConfigWakePasswordInvalid : ConfigValidationError
data class ConfigStorageError(@JvmField val cause: Throwable?) : ConfigValidationError

/** What the OpenPGP provider reported. */
interface GpgError

object GpgNotInstalled : GpgError
object GpgNoKeySelected : GpgError
data class GpgInteractionRequired(@JvmField val requestCode: Int) : GpgError
object GpgUnsupportedKey : GpgError
object GpgPacketTooLarge : GpgError
data class GpgFailed(@JvmField val message: String?) : GpgError

/** Thrown inside the engine and turned into a Failure of [error] at its edge. */
class KnockFailure(@JvmField val error: KnockError) : Exception(error.toString())
