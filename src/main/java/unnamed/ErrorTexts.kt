package unnamed

import android.content.Context
import fr.dalrevia.fwknop.R

/** The texts a failed knock shows on the profile list, and an update failure's text. */
object ErrorTexts {

    /** The list's line for a failed knock: the app's text for its error (GeneralUtilsKt), else the failure's message. */
    @JvmStatic
    fun forKnockFailure(context: Context, failure: Throwable): String? =
        (if (failure is KnockFailure) failure.error.toUiTextFromError() else null)?.asString(context) ?: failure.message

    /** The update section's text for [error]: none is known but the updater's absence. */
    @JvmStatic
    fun forUpdateError(error: UpdateError): UiText = ResourceUiText(R.string.update_not_available)
}
