/*
 * Stand-ins for Compose Foundation's drag and scroll internals as ScreenContentLambda kinds 22 and
 * 28 name them: the drag-stopped coroutine launched in the draggable's scope (the first commit
 * names it OffsetAnimationEffect, as it names another class) and the scrolling logic that turns a
 * drag value into a scroll delta (vertical, all of it consumed).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CoroutineScopeHolder(scope: CoroutineScope) : CoroutineScope by scope

class Momentum(@JvmField val velocity: Float)

/** onDragStopped(velocity): the drag ends with no handler of its own. */
class DragStoppedEffect(private val offset: Float, private val momentum: Momentum, private val session: Any?, completion: Any?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

class DragState(@JvmField var latestValue: Float)

class FlingSpec(private val reverse: Boolean, @JvmField val scrollScope: Any?) {
    fun reverseIfNeeded(value: Float): Float = if (reverse) -value else value

    /** A vertical Offset: x 0, y [value], packed as Compose packs two floats. */
    fun toOffset(value: Float): Long = (0.0F.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    fun toFloat(offset: Long): Float = Float.fromBits(offset.toInt())

    fun dispatchScroll(scope: Any?, offset: Long, source: Int): Long = offset
}

class FlingHolder(@JvmField val flingSpec: FlingSpec)
