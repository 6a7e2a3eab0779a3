/*
 * Stand-in for a pending request: its request code, and cancel() which cancels the job running it
 * (kotlinx Job), if any.
 */
package unnamed

import kotlinx.coroutines.Job

open class RequestHandle @JvmOverloads constructor(@JvmField val requestCode: Int, private val job: Job? = null) {
    fun cancel() {
        job?.cancel(null)
    }
}
