// Stands for kotlin.coroutines.intrinsics.CoroutineSingletons (COROUTINE_SUSPENDED).
package unnamed

object SuspendState {
    @JvmField
    val COROUTINE_SUSPENDED: Enum<*> = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as Enum<*>
}
