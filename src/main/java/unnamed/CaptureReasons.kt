package unnamed

/*
 * The two reason types whose texts GeneralUtilsKt holds (getModeLabelRes, toUiTextFromAction), with
 * their cases under the names that file gives them; nothing in the build creates them yet.
 */
interface CaptureMode

object Video : CaptureMode
object AudioOnly : CaptureMode
object AudioMuted : CaptureMode
class AudioDisabled : CaptureMode

interface CaptureAction

object MaxAspectRatio : CaptureAction
object DisableShake : CaptureAction
object StartVoiceCommand : CaptureAction
object ForceDisconnect : CaptureAction
object SessionCaseInfo : CaptureAction
class StatusAction(@JvmField val status: ConfigValidationError) : CaptureAction
