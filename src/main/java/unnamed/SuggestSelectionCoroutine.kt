/*
 * Asks a TextClassifier to suggest a selection for a packed start/end range and returns the
 * suggestion packed as a TextRange. When API 31+ returns a classification along with the
 * suggestion, the classification is converted and written to the helper's preferences under the
 * helper's mutex. Otherwise the range goes to helper.applySelection. Fields keep the mutex, result
 * and range across suspensions, and label marks the resume point.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuggestSelectionCoroutine(
    val selectionRange: Long,
    completion: Continuation<Any?>?,
    val helper: TextClassificationHelper,
    val text: CharSequence
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var mutex: Mutex? = null
    var stateHelper: TextClassificationHelper? = null
    var packedSelection: Long = 0L
    /**
     * 1 resumes after the mutex lock, and 2 resumes after applySelection; both end by returning
     * packedSelection.
     */
    var label: Byte = 0
    var state: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<*>, p1 as TextClassifier) as SuggestSelectionCoroutine).invokeSuspend(Unit)

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        val create = SuggestSelectionCoroutine(selectionRange, completion as Continuation<Any?>?, helper, text)
        create.state = value
        return create
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label.toInt() == 0) {
            val classifier = state as TextClassifier
            val start = TextRange.start(selectionRange)
            val end = TextRange.end(selectionRange)
            val first = TextSelection.Request.Builder(text, start, end)
            val builder1 = first.setDefaultLocales(helper.locales())
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 31) {
                TextSelectionApi31.configure(builder1)
            }
            val selection = classifier.suggestSelection(builder1.build())
            // The suggested bounds are packed once and used both for the helper calls and for the
            // return value.
            val b = TextRanges.pack(selection.selectionStartIndex, selection.selectionEndIndex)
            // The SDK check comes first, so textClassification is read only on 31 or later.
            if (sdk < 31 || selection.textClassification == null) {
                packedSelection = b
                label = 2
                if (helper.applySelection(text, b, classifier, this) != COROUTINE_SUSPENDED) {
                    return TextRange(b)
                }
                return COROUTINE_SUSPENDED
            }

            val textClassification: TextClassification = selection.textClassification!!
            val i = helper.toResult(text, b, textClassification)
            val e = helper.classificationLock
            // The result, mutex and helper are saved before locking so a resume at label 1 can
            // finish the write.
            state = i
            mutex = e
            stateHelper = helper
            packedSelection = b
            label = 1
            if (e.lock(this) != COROUTINE_SUSPENDED) {
                val s = helper
                // The unlock sits in finally so that an exception from setValue still releases the
                // mutex.
                try {
                    s.preferences.setValue(i)
                } finally {
                    e.unlock(null)
                }
            } else {
                return COROUTINE_SUSPENDED
            }
        } else if (label.toInt() != 1) {
            if (label.toInt() == 2) {
                return TextRange(packedSelection)
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            // After resuming with the lock held, the saved result is written and the lock is
            // released the same way.
            val e = mutex!!
            val i = state as ClassificationResult
            try {
                stateHelper!!.preferences.setValue(i)
            } finally {
                e.unlock(null)
            }
        }
        return TextRange(packedSelection)
    }
}
