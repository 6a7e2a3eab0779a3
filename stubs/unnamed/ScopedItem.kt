/*
 * Stand-in for the library item type that StatefulCollector state 1 keeps out of an ItemSnapshot.
 */
package unnamed

open class ScopedItem
