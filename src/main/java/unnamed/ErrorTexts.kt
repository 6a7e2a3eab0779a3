package unnamed

import android.content.Context

/** The texts a failed knock shows on the profile list. */
object ErrorTexts {

    /** The list's line for a failed knock: the app's text for its error (GeneralUtilsKt), else the failure's message. */
    @JvmStatic
    fun forKnockFailure(context: Context, failure: Throwable): String? =
        (if (failure is KnockFailure) failure.error.toUiTextFromError() else null)?.asString(context) ?: failure.message
}
