package unnamed

import android.content.Context
import android.net.Uri

/** The app's document storage: writes content to a Uri through the content resolver. */
class SessionContext(val context: Context) {
    /** Runs [action] on an output stream of [uri]; true when it wrote. */
    fun writeTo(uri: Uri, action: UnaryFunction): Boolean = LocationStatusChecker(context, 'c').writeToUri(uri, action)
}
