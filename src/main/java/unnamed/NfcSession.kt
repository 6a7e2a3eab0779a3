package unnamed

import android.os.Bundle

/**
 * One entry of the navigation back stack (a screen's session): the context and destination it
 * was made for, its arguments, lifecycle listener and scope, a unique id and its saved state.
 */
class NfcSession(
    @JvmField val context: Any?,
    @JvmField val destination: Any?,
    @JvmField val arguments: Bundle?,
    @JvmField val listener: Any?,
    @JvmField val scope: Any?,
    @JvmField val id: String,
    @JvmField val savedState: Bundle?,
) {
    override fun equals(other: Any?): Boolean = other is NfcSession && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
