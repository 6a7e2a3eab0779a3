/* Stand-in for Compose's AnimationSpec: how long an animation from one value to another runs. */
package unnamed

interface AnimSpec {
    fun durationNanos(): Long
}
