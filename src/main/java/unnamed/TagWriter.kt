package unnamed

import android.nfc.Tag
import kotlinx.coroutines.flow.MutableStateFlow

/** No tag problem to show. */
object WriterIdle

/** A touched tag that holds no usable key, and why. */
class WriterIssue(@JvmField val issue: TagIssue)

/** The last touched tag, kept for writing a key to it, and the problems found on it. */
class TagWriter {
    @JvmField
    val ui = Ui()

    @JvmField
    var tag: Tag? = null

    class Ui {
        @JvmField
        val state = MutableStateFlow<Any>(WriterIdle)
    }

    fun report(issue: TagIssue) {
        ui.state.value = WriterIssue(issue)
    }

    /** Back to idle after the problem was shown. */
    fun dismiss() {
        ui.state.value = WriterIdle
    }
}
