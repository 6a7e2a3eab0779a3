/*
 * Stand-in for a listener registration that a completion handler hands to a StateHolder.
 */
package unnamed

class Registration
