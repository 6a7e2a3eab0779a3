// Stands for compose-ui-text's WordIterator: break positions over a text, through java.text.BreakIterator.
package unnamed

import java.text.BreakIterator

class TextBreaker(text: CharSequence) {
    private val iterator: BreakIterator = BreakIterator.getWordInstance().also { it.setText(text.toString()) }

    fun preceding(offset: Int): Int = iterator.preceding(offset).let { if (it == BreakIterator.DONE) -1 else it }

    fun following(offset: Int): Int = iterator.following(offset).let { if (it == BreakIterator.DONE) -1 else it }
}
