/*
 * Stand-in for two shrunk helpers under one holder name: a text cleaned for import (blank
 * gives null) and Compose's Animatable.animateTo with its defaults mask, called with the
 * continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation

object CommonFunctions {
    @JvmStatic
    fun cleanText(text: String): String? = text.trim().ifEmpty { null }

    @JvmStatic
    fun animateToDefault(value: AnimatedValue, target: Float, spec: SpringConfig, listener: Any?, continuation: Continuation<Any?>, mask: Int): Any? =
        value.animateTo(continuation, target)
}
