// Stand-in for kotlin.coroutines.intrinsics: the marker a suspending call returns when it suspends.
package unnamed

object CoroutineState {
    val COROUTINE_SUSPENDED: Any
        get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
