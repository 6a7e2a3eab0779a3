/* Stand-in for the lambda (kind picks its body) that stops an AnimationState when its animation is cancelled. */
package unnamed

class StateCallbackLambda(private val state: AnimationState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.isRunning = false
    }
}
