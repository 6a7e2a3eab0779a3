/* Stand-in for Compose's platform locale list provider. */
package unnamed

import java.util.Locale

object LocaleProviders {
    @JvmField val platform = Platform

    object Platform {
        fun currentLocaleList(): Any = listOf(Locale.getDefault())
    }
}
