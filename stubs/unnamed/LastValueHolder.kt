/*
 * Stand-in for a holder of the last value a state gave.
 */
package unnamed

class LastValueHolder {
    @JvmField var lastValue: Any? = null
}
