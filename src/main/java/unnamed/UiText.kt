package unnamed

import android.content.Context
import fr.dalrevia.fwknop.R

/** A text still to be resolved against a context: a plain string resource or one with one argument. */
sealed interface UiText

data class ResourceUiText(val resId: Int) : UiText

data class FormattedUiText(val resId: Int, val arg: String) : UiText

/** The text in [context]'s resources. */
fun UiText.asString(context: Context): String = when (this) {
    is ResourceUiText -> context.getString(resId)
    is FormattedUiText -> context.getString(resId, arg)
}

object UiTexts {
    /** A failure detail shown as it is, through a one-argument resource. */
    fun fromDetail(detail: String): UiText = FormattedUiText(R.string.knock_error_detail, detail)
}
