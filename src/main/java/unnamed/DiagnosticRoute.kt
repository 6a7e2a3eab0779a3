package unnamed

// The diagnostics screen of a saved profile; DiagnosticRouteSerializer writes and reads it under
// the serial name fr.dalrevia.fwknop.presentation.ui.navigation.DiagnosticRoute.
data class DiagnosticRoute(@JvmField val nickname: String) {

    /** As the serializer makes it: bit 0 of seen tells that nickname was read. */
    constructor(seen: Int, nickname: String?) : this(
        if (seen and 1 == 0 || nickname == null) {
            throw IllegalArgumentException("Field 'nickname' is required for type with serial name 'fr.dalrevia.fwknop.presentation.ui.navigation.DiagnosticRoute', but it was missing")
        } else {
            nickname
        }
    )
}
