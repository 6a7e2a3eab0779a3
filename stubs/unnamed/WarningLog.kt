/*
 * Stand-in for Kotlin's failure helpers under a shrunk holder name: NoWhenBranchMatchedException
 * for an exhausted when, NoSuchElementException, require() (IllegalArgumentException),
 * IOException, and a plain warning log line.
 */
package unnamed

import android.util.Log
import java.io.IOException

object WarningLog {
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noMatchingBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noSuchElement(): Nothing = throw NoSuchElementException()

    @JvmStatic
    fun l(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    @JvmStatic
    fun fail(message: String): Nothing = throw IOException(message)

    @JvmStatic
    fun fail(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)

    @JvmStatic
    fun warn(message: String) {
        Log.w("fwknop", message)
    }
}
