/*
 * Stand-in for Kotlin's failure helpers under a shrunk holder name: check()/error()
 * (IllegalStateException), require() (IllegalArgumentException), NoWhenBranchMatchedException,
 * KotlinNothingValueException.
 */
package unnamed

object Errors {
    @JvmStatic
    fun illegalState(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic
    fun illegalArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    @JvmStatic
    fun invalidArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun nothingValue(): Nothing {
        // kotlin.KotlinNothingValueException is internal to the standard library.
        throw Class.forName("kotlin.KotlinNothingValueException").getDeclaredConstructor()
            .newInstance() as Throwable
    }

    @JvmStatic
    fun unsupportedFrameContext(): Nothing =
        throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext.")
}
