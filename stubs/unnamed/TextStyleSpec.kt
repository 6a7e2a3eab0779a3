/* Stand-in for Compose's TextStyle: a span style, a paragraph style and the platform style. */
package unnamed

class TextStyleSpec(
    @JvmField val spanStyle: SpanStyleSpec,
    @JvmField val paragraphStyle: ParagraphStyleSpec,
    @JvmField val platformStyle: Any?,
)
