/*
 * Stand-in for Compose's TextStyle: its span style, paragraph style and platform style. Nothing is
 * drawn, so the parts are kept as given.
 */
package unnamed

class TextStyleSpec(
    @JvmField val spanStyle: Any?,
    @JvmField val paragraphStyle: Any?,
    @JvmField val platformStyle: Any?,
)
