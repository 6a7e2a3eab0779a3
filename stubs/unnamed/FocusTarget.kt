/*
 * Stand-in for a focus target.
 */
package unnamed

class FocusTarget
