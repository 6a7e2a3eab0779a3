/*
 * Stand-in for the host that a navigation predicate lambda is made in.
 */
package unnamed

class HostScope
