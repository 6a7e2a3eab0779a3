package unnamed

/** A successful operation result with the value it stored. */
data class SucceededResult(@JvmField val value: Any?) : OperationResult
