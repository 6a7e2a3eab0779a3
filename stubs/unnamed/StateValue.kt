/*
 * Stand-in for Compose's State<T>: a value read through getValue().
 */
package unnamed

interface StateValue {
    val value: Any?
}
