/*
 * Scrolls an Animator toward the value in target and keeps going while a shared BooleanBox flag
 * reports that something changed. Each pass compares target with the current AnimatedValue in
 * animationRef. When the user is not touching and the gap is at least maxStep, it scrolls one step
 * and animates the rest with a linear tween; otherwise it scrolls the full gap at once. After each
 * move it waits through Animator.waitForChange, whose Boolean result becomes the flag, and the
 * loop ends with Unit once a pass leaves the flag false.
 */
package unnamed

class SmoothScrollJob(
    val target: FloatBox,
    val animationRef: ValueBox,
    val touchRef: ValueBox,
    val maxStep: Float,
    val scroller: Animator,
    val speed: Float,
    val dispatcher: Dispatcher,
    completion: Continuation2
) : SuspendLambda(2, completion), Invocable2 {

    /**
     * continueFlag and pendingFlag hold the same box whenever a Boolean result is expected, so
     * writing pendingFlag.value on resume sets the loop flag.
     */
    var continueFlag: BooleanBox? = null
    var pendingFlag: BooleanBox? = null
    /**
     * Holds the frame count of the last tween, so the wait after it can use 50 minus that count.
     */
    var duration: Int = 0
    var state: Byte = 0
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation2, p1) as SmoothScrollJob).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Continuation2, value: Any?): Continuation2 {
        val next = SmoothScrollJob(target, animationRef, touchRef, maxStep, scroller, speed, dispatcher, completion)
        next.scope = value
        return next
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.state
        val touchRef = this.touchRef
        val target = this.target
        val animationRef = this.animationRef
        val suspended = Completion.COROUTINE_SUSPENDED
        val scope: ScrollContext
        val flag: BooleanBox
        // State 0 starts with the flag set, so the loop runs at least once. States 1 and 3 resume
        // from waitForChange and store its result. State 2 resumes after the tween and waits only
        // if nothing set the flag during it.
        when (label.toInt()) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                scope = this.scope as ScrollContext
                flag = BooleanBox()
                flag.value = true
            }
            1 -> {
                val pending = pendingFlag!!
                flag = continueFlag!!
                scope = this.scope as ScrollContext
                ResultUtils.throwOnFailure(result)
                pending.value = result as Boolean
            }
            2 -> {
                val waited = duration
                flag = continueFlag!!
                scope = this.scope as ScrollContext
                ResultUtils.throwOnFailure(result)
                if (!flag.value) {
                    this.scope = scope
                    continueFlag = flag
                    pendingFlag = flag
                    this.state = 3
                    // The wait budget shrinks by the tween's frame count; for example, 36 frames
                    // leave 14.
                    val outcome = Animator.waitForChange(scroller, touchRef, target, dispatcher, animationRef, 50L - waited, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                    flag.value = outcome as Boolean
                }
            }
            3 -> {
                val pending = pendingFlag!!
                flag = continueFlag!!
                scope = this.scope as ScrollContext
                ResultUtils.throwOnFailure(result)
                pending.value = result as Boolean
            }
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            val unit = UnitValue.INSTANCE
            if (!flag.value) {
                return unit
            }
            // The flag is cleared before each move, so only a change reported during the move or
            // the following wait continues the loop.
            flag.value = false
            // distance is signed: it is positive when target lies above the current animated
            // value.
            val distance = target.value - ((animationRef.value as AnimatedValue).current.value as Number).toFloat()
            val touching = (touchRef.value as TouchState).isPressed
            val scroller = this.scroller
            if (!touching) {
                val step = this.maxStep
                // far from the target: move one step, then animate the remaining distance
                if (!(Math.abs(distance) < step)) {
                    val offset = Math.signum(distance) * step
                    scroller.scrollBy(scope, offset)
                    val previous = animationRef.value as AnimatedValue
                    val moved = AnimatedValues.withValue(previous, (previous.current.value as Number).toFloat() + offset)
                    animationRef.value = moved
                    var frames = MathUtils.roundToInt(Math.abs(target.value - (moved.current.value as Number).toFloat()) / this.speed)
                    // The frame count is capped at 100, so any gap is animated over at most 100
                    // frames.
                    if (frames > 100) {
                        frames = 100
                    }
                    val animation = animationRef.value as AnimatedValue
                    val destination = target.value
                    // The frame callback receives the flag box, so it can mark a change while the
                    // tween runs.
                    val callback = ScrollFrameCallback(this.scroller, touchRef, target, this.dispatcher, flag, 4)
                    this.scope = scope
                    continueFlag = flag
                    // The tween returns no Boolean, so pendingFlag is cleared and state 2 reads
                    // duration instead.
                    pendingFlag = null
                    duration = frames
                    this.state = 2
                    val start = FloatBox()
                    start.value = (animation.current.value as Number).toFloat()
                    val spec = AnimationSpecs.tween(frames, 2, Easings.LINEAR)
                    val stepCallback = AnimationStepCallback(start, this.scroller, scope, callback, 6)
                    var outcome = Animations.animateTo(animation, destination, spec, true, stepCallback, this)
                    // Any result other than the suspended marker counts as Unit.
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                    if (outcome === suspended) {
                        break
                    }
                    if (!flag.value) {
                        this.scope = scope
                        continueFlag = flag
                        pendingFlag = flag
                        this.state = 3
                        val next = Animator.waitForChange(this.scroller, touchRef, target, this.dispatcher, animationRef, 50L - frames, this)
                        if (next === suspended) {
                            break
                        }
                        flag.value = next as Boolean
                    }
                    continue
                }
            }
            // This is reached when the user is touching or the gap is below maxStep. The whole gap
            // is scrolled in one call, for example a gap of 12 with a maxStep of 40.
            scroller.scrollBy(scope, distance)
            this.scope = scope
            continueFlag = flag
            pendingFlag = flag
            this.state = 1
            val outcome = Animator.waitForChange(this.scroller, touchRef, target, this.dispatcher, animationRef, 50L, this)
            if (outcome === suspended) {
                break
            }
            flag.value = outcome as Boolean
        }
        // This is reached only through a break, after a call returned the suspended marker.
        return suspended
    }
}
