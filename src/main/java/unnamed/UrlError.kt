package unnamed

/** Why a lookup URL was refused: not https, or no valid host. */
enum class UrlError : ErrorInfo {
    INVALID
}
