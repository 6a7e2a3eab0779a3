/* Stand-in for Compose's ParagraphStyle: alignment, direction, line height and breaking (0 where unset). */
package unnamed

class ParagraphStyleSpec(
    @JvmField val textAlign: Int,
    @JvmField val textDirection: Int,
    @JvmField val lineHeight: Long,
    @JvmField val textIndent: TextIndentValue?,
    @JvmField val platformParagraphStyle: Any?,
    @JvmField val lineHeightStyle: Any?,
    @JvmField val lineBreak: Int,
    @JvmField val hyphens: Int,
    @JvmField val textMotion: TextMotionValue?,
)
