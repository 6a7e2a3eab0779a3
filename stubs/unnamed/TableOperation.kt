/* Stand-in for Room's InvalidationTracker ObserverMap operation: what a table's triggers need. */
package unnamed

enum class TableOperation { NO_OP, ADD, REMOVE }
