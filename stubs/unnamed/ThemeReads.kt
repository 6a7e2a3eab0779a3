/*
 * Stand-ins for Compose Material3 pieces as ScreenContentLambda's bodies read them: the
 * typography local (title and body styles), an elevation/spacing local with its defaults,
 * stringResource and Text (the 17-argument form of TextViews.text) under these holders' names.
 * A composer reads a plain object as its own value.
 */
package unnamed

class TextColorValue(@JvmField val fontSize: Float)

class TypographyValues(@JvmField val titleStyle: TextColorValue, @JvmField val bodyStyle: TextColorValue)

object LocalTypography {
    @JvmField val local = TypographyValues(TextColorValue(22.0F), TextColorValue(14.0F))
}

/** The spacing between a column's children and the padding around a card's content, in dp. */
class ElevationConfig(@JvmField val spacing: Float, @JvmField val contentPadding: Float)

object ElevationHolder {
    @JvmField val local = ElevationConfig(8.0F, 16.0F)
}

object Resources {
    @JvmStatic
    fun stringResource(id: Int, composer: ComposeContext): String = StringResources.getString(id, composer)
}

object TextHelpers {
    @JvmStatic
    fun Text(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long, decoration: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: ComposeContext, changed: Int, changed1: Int, defaults: Int,
    ) = TextViews.text(text, modifier, color, fontSize, fontStyle, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines,
        style, composer, changed, changed1, defaults)
}
