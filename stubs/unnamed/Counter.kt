/*
 * Stand-in for Compose runtime's MutableIntState: get and set.
 */
package unnamed

class Counter(private var count: Int = 0) {
    fun get(): Int = count

    fun set(value: Int) {
        count = value
    }
}
