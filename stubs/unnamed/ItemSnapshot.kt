/*
 * Stand-in for a library snapshot of items under its shrunk name: the items in order.
 */
package unnamed

class ItemSnapshot(@JvmField val items: List<Any?>)
