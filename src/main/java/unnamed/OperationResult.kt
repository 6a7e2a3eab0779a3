package unnamed

/** Outcome of an app operation: a success carrying its value, or a failure carrying its error. */
interface OperationResult
