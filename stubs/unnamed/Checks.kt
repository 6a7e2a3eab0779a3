/*
 * Stand-in for Kotlin intrinsics under a shrunk holder name: Intrinsics.areEqual, check()/error()
 * failures, require() failures, KotlinNothingValueException, and
 * ContextCompat.checkSelfPermission.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

object Checks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun illegalState(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic
    fun fail(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    @JvmStatic
    fun nothingValue(): Nothing {
        // kotlin.KotlinNothingValueException is internal to the standard library.
        throw Class.forName("kotlin.KotlinNothingValueException").getDeclaredConstructor()
            .newInstance() as Throwable
    }
}
