// Stands for kotlin.jvm.internal.Intrinsics.areEqual and androidx.core's ContextCompat.checkSelfPermission.
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

object CompatUtils {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
