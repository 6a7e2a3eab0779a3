package unnamed

/**
 * The app's result type: a [Success] holding a value or a [Failure] holding an error (a domain
 * error object, or a Throwable where a call was run catching).
 */
sealed class Outcome {
    companion object {
        /** The Throwable a failed outcome holds, or null (as Result.exceptionOrNull). */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = (value as? Failure)?.error as? Throwable
    }
}

data class Success(@JvmField val value: Any?) : Outcome()

data class Failure(@JvmField val error: Any?) : Outcome()
