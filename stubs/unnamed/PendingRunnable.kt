/*
 * Stand-in for a runnable posted on a CallbackHost's handler.
 */
package unnamed

class PendingRunnable(private val action: Runnable) : Runnable {
    override fun run() = action.run()
}
