/*
 * Stand-in for an item a PendingTracker holds.
 */
package unnamed

class PendingItem
