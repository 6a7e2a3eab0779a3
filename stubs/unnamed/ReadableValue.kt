/*
 * Stand-in for Compose's State: a value read through getValue.
 */
package unnamed

interface ReadableValue {
    fun getValue(): Any?
}
