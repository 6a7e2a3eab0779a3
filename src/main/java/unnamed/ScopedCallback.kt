package unnamed

import android.content.Context

/**
 * Lazy initialisers of the app's stores, chosen by kind. Kind 1 opens the preferences file of a
 * KeysetStore, where the vault keysets are kept.
 */
class ScopedCallback(@JvmField val owner: Any?, @JvmField val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = when (kind.toInt()) {
        1 -> (owner as KeysetStore).context.getSharedPreferences("fwknop_vault", Context.MODE_PRIVATE)
        else -> throw IllegalStateException("unknown store kind $kind")
    }
}
