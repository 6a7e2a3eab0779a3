/*
 * Runs a suspending block against this worker inside a child coroutine scope, with running set to
 * true while the block executes. The companion helper runs every action in a pending batch in
 * index order.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

abstract class AbstractWorker(
    @JvmField val owner: WorkerOwner,
    @JvmField val scope: SuspendBlock,
    @JvmField var job: JobHandle?
) {

    @JvmField
    var running = false

    @JvmField
    val queue = TaskQueue(26.toByte())

    suspend fun runSuspended(sc: SuspendBlock) {
        running = true

        coroutineScope {
            sc.invoke(this@AbstractWorker)
        }
        running = false
    }

    companion object {
        @JvmStatic
        fun dispatchAll(e: PendingBatch) {
            val queueCopy = e.items
            val len = queueCopy.size
            for (i in 0..<len) {
                (queueCopy.get(i) as PendingAction).run()
            }
        }
    }
}
