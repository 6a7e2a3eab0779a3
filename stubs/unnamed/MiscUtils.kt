/*
 * Shrunk holder of several helpers: kotlin.io closeFinally, Tink's FIPS compatibility check (an
 * algorithm that needs BoringCrypto is allowed unless Tink is restricted to FIPS), error-text
 * concatenation, and Compose's BoxScope.matchParentSize modifier (an element on the chain).
 */
package unnamed

import com.google.crypto.tink.config.TinkFips
import java.io.Closeable

object MiscUtils {
    @JvmStatic
    fun closeFinally(resource: Closeable?, cause: Throwable?) = AutoCloseables.closeFinally(resource, cause)

    @JvmStatic
    fun fipsAllows(compatibility: Int): Boolean = !TinkFips.useOnlyFips()

    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun inBox(modifier: Modifier2, scope: Any?): UiModifier =
        (ModifierCompanion.INSTANCE.then(modifier) as UiModifier).then("matchParentSize")
}
