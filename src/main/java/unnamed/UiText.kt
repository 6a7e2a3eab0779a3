package unnamed

import fr.dalrevia.fwknop.R

/** A text still to be resolved against a context: a plain string resource or one with one argument. */
sealed interface UiText

data class ResourceUiText(val resId: Int) : UiText

data class FormattedUiText(val resId: Int, val arg: String) : UiText

object UiTexts {
    /** A failure detail shown as it is, through a one-argument resource. */
    fun fromDetail(detail: String): UiText = FormattedUiText(R.string.knock_error_detail, detail)
}
