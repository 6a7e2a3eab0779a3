/* Stand-in for the lambda (kind picks its body) that hands an animation frame's value and velocity to a (value, velocity) block. */
package unnamed

class BlockAdapterLambda(private val block: (Float, Float) -> Unit, private val kind: Int) : (AnimationFrameScope) -> Unit {
    override fun invoke(frame: AnimationFrameScope) {
        block(frame.valueState.value as Float, frame.velocityVector.get(0))
    }
}
