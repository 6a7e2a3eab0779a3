package unnamed

import android.content.Intent

/** Takes an activity's result for the page that launched it: whether it was RESULT_OK, and its data. */
fun interface ResultHandler {
    fun handle(page: PageIndex, ok: Boolean, data: Intent?)
}
