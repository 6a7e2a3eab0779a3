/*
 * Stand-in for Kotlin result and flow helpers under a shrunk holder name: Result.throwOnFailure()
 * (a failed step result is rethrown), Flow.first() (also with the continuation passed by hand), and a permission-request launcher
 * (rememberLauncherForActivityResult(RequestPermission)) that answers from the permission state
 * the context reports, since no activity result is delivered here.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object Results {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // A failed Result is boxed as kotlin.Result$Failure (internal to the standard library).
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }

    suspend fun <T> first(flow: Flow<T>): T = flow.first()

    /** Flow.first() as compiled code calls it, with the caller's continuation passed by hand. */
    @JvmStatic
    @JvmName("firstWith")
    fun first(flow: Flow<*>, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { flow.first() }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** After a refused permission, opens the app's settings page where it can be granted. */
    @JvmStatic
    fun onRefused(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Gives the callback that asks for [permission]; the answer goes to [onResult] as
     * (granted, granted) once asked.
     */
    @JvmStatic
    fun rememberPermissionLauncher(
        permission: String,
        input: Any?,
        onResult: Function2<Any?, Any?, Any?>,
        composer: ComposeContext,
        changed: Int,
    ): ComposeScope = object : ComposeScope {
        override fun invoke(): Any? {
            val granted = ContextCompat.checkSelfPermission(composer.context!!, permission) == 0
            return onResult.invoke(granted, granted)
        }
    }
}
