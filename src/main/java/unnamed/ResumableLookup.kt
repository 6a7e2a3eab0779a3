package unnamed

import android.content.res.Resources

/**
 * Suspend callback with two modes: showing a string resource on a message
 * host, or animating a value towards [lookupId].
 */
class ResumableLookup private constructor(
    private val mode: Int,
    private val request: Any,
    private val snapshot: Any,
    private val lookupId: Int
) : suspend (Any?) -> Unit {

    /**
     * Mode 1 animates request towards lookupId using the spec from the motion settings.
     */
    constructor(request: AnimatedValue, lookupId: Int, snapshot: MotionSettings) : this(1, request, snapshot, lookupId)

    /**
     * Mode 0 shows a message; lookupId is unused and left at 0.
     */
    constructor(request: MessageHost, snapshot: Resources) : this(0, request, snapshot, 0)

    override suspend fun invoke(p1: Any?) {
        // Every mode other than 0 takes the animation branch.
        when (mode) {
            // The argument must be a Number; any other type throws a ClassCastException.
            0 -> {
                // The argument is the id of the string resource to show.
                val str = (snapshot as Resources).getString((p1 as Number).toInt())
                (request as MessageHost).showMessage(str)
            }
            else -> (request as AnimatedValue).animateTo(lookupId, (snapshot as MotionSettings).spec)
        }
    }
}
