/* Stand-in for Compose's SpanStyle: the character styling of text (colours and sizes packed in longs). */
package unnamed

class SpanStyleSpec(
    @JvmField val foreground: Any?,
    @JvmField val fontSize: Long,
    @JvmField val fontWeight: FontWeightValue?,
    @JvmField val fontStyle: FontStyleValue?,
    @JvmField val fontSynthesis: FontSynthesisValue?,
    @JvmField val fontFamily: FontFamilyValue?,
    @JvmField val fontFeatureSettings: String?,
    @JvmField val letterSpacing: Long,
    @JvmField val baselineShift: BaselineShiftValue?,
    @JvmField val textGeometricTransform: GeometricTransform?,
    @JvmField val localeList: Any?,
    @JvmField val background: Long,
    @JvmField val textDecoration: TextDecorationValue?,
    @JvmField val shadow: ShadowValue?,
    @JvmField val platformSpanStyle: Any?,
    @JvmField val drawStyle: Any?,
)
