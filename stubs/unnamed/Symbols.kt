/*
 * Stand-in for kotlinx.coroutines' internal NULL symbol, which a channel carries in place of null.
 */
package unnamed

object Symbols {
    @JvmField val NULL_VALUE = Any()
}
