package unnamed

/** What the UI is told about an error: a code and detail, or nothing. Implemented by each kind. */
interface ErrorInfo
