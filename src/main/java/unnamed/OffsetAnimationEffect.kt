/*
 * Animates the host by a positive offset, and at zero offset settles it onto the target when a
 * spec exists.
 */
package unnamed

class OffsetAnimationEffect(
    val offset: Float,
    val host: AnimationHost,
    val target: ComposeTarget,
) : ComposeFunction {
    override suspend fun invoke(value: Any?): Any? {
        if (offset > 0f) host.animate(offset, host.targetValue.value)
        if (offset == 0f) {
            val spec = host.spec
            // Mutates only when the current or target value differs from the target.
            if (spec != null && (host.currentValue.value != target || host.targetValue.value != target)) {
                Coroutines.mutate(host.lock, HostAction(host, target, spec, null, 1))
            }
        }
        return Unit
    }
}
