/*
 * Stand-in for a navigation back-stack entry handed to a predicate.
 */
package unnamed

class NavEntryScope
