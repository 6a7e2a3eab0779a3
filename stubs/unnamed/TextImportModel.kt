/*
 * Stand-in for the receiver of TaskLambda tag 3 (nothing creates it): a text import model, its
 * text source, its state and the event it sends for the text read; cleanText trims the text
 * to nothing or to itself.
 */
package unnamed

import kotlin.coroutines.Continuation

interface TextImportModel {
    val sources: Sources
    val state: StateStore

    fun sendEvent(event: Any?)

    interface Sources {
        val textSource: Any?
    }
}

interface TextReader {
    fun readText(continuation: Continuation<Any?>): Any?
}

class ImportUiState {
    companion object {
        @JvmStatic
        fun copyDefault(state: ImportUiState, a: Any?, b: Any?, c: Any?, d: Boolean, empty: Boolean, mask: Int): ImportUiState = state
    }
}

class TextEvent(@JvmField val text: String, @JvmField val kind: Int)
