/* Stand-in for Compose's TextLayoutResult: its input text, the line of an offset and the text direction; nothing is laid out here, so all is one left-to-right line. */
package unnamed

class TextLayout(@JvmField val layoutInput: Input) {
    @JvmField val paragraphs = Paragraphs()

    fun runDirectionAt(offset: Int): ResolvedDirection = ResolvedDirection.Ltr

    fun paragraphDirectionAt(offset: Int): ResolvedDirection = ResolvedDirection.Ltr

    class Input(@JvmField val annotatedText: StyledText)

    class Paragraphs {
        fun lineForOffset(offset: Int): Int = 0
    }
}
