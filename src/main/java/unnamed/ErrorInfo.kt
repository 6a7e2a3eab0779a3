package unnamed

/** What the UI is told about an error: a code and detail, or nothing. Implemented by each kind. */
interface ErrorInfo

/** No error to report (a successful outcome). */
object NoErrorInfo : ErrorInfo

/** An error's code and optional detail, as the knock history stores them (RESULT, ERROR_DETAIL). */
data class CodedErrorInfo(@JvmField val code: String, @JvmField val detail: String?) : ErrorInfo
