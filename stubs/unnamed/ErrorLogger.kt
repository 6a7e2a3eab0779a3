/*
 * Stand-in for Kotlin's failure helpers and Tink's warning log under one shrunk holder name:
 * report() logs a warning, reject() is require() (IllegalArgumentException), error() is
 * check()/error() (IllegalStateException).
 */
package unnamed

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun report(message: String) {
        Log.w("fwknop", message)
    }

    @JvmStatic
    fun reject(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    @JvmStatic
    fun error(message: Any?): Nothing = throw IllegalStateException(message.toString())
}
