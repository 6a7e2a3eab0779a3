/*
 * Stand-in for a consumer of one value.
 */
package unnamed

fun interface ValueSink {
    fun accept(value: Any?)
}
