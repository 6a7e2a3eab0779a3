package unnamed

import fr.dalrevia.fwknop.R

/** The texts a failed knock shows: on the profile list and in its error states. */
object ErrorTexts {

    /**
     * The app's text for [error]: OpenPGP errors as the key picker words them, errors of a knock
     * phase as a diagnostic run words them, the rest from their own strings.
     */
    /** The update section's text for [error]: none is known but the updater's absence. */
    @JvmStatic
    fun forUpdateError(error: UpdateError): UiText = ResourceUiText(R.string.update_not_available)

    @JvmStatic
    fun forKnockError(error: KnockError): UiText = when (error) {
        is KnockGpgFailure -> ResourceUiText(ErrorMessages.describe(error.gpgError).resId)
        KnockGpgKeysMissing -> ResourceUiText(ErrorMessages.describe(GpgNoKeySelected).resId)
        KnockConfigMissing -> ResourceUiText(R.string.knock_error_config_missing)
        is KnockConfigInvalid -> ResourceUiText(
            when (error.reason) {
                ConfigNotFound -> R.string.knock_error_profile_not_found
                ConfigHmacWithLegacy -> R.string.knock_error_hmac_with_legacy
                ConfigKeyBase64Chars, ConfigKeyBase64Length -> R.string.knock_error_key_invalid
                ConfigHmacBase64Chars, ConfigHmacBase64Length -> R.string.knock_error_hmac_invalid
                else -> R.string.knock_error_config_invalid
            }
        )
        KnockNfcDisabled -> ResourceUiText(R.string.nfc_write_notice_knock_off)
        KnockNfcTagUnknown -> ResourceUiText(R.string.knock_error_nfc_tag_unknown)
        KnockNfcLockRequired -> ResourceUiText(R.string.nfc_write_notice_locked)
        KnockLocalNetworkBlocked, KnockLocalNetworkPermissionRequired -> ResourceUiText(R.string.knock_error_access_denied)
        else -> DiagnosticErrors.toUiText(DiagnosticErrors.of(error))
    }
}
