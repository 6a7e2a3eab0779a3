/*
 * Stand-in for Compose's Animatable<Float> as a scale animation runs it (animateTo with its
 * defaults mask): nothing is drawn here, so the value is at the target at once.
 */
package unnamed

import kotlin.coroutines.Continuation

class ItemListLoader(@JvmField var value: Float) {
    companion object {
        @JvmStatic
        fun load(loader: ItemListLoader, target: Float, request: ItemListRequest, initialVelocity: Any?, completion: Continuation<Any?>, mask: Int): Any? {
            loader.value = target
            return Unit
        }
    }
}
