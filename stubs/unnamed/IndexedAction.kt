/*
 * Stand-in for an action lambda over a captured holder (kind 1 of the disposal actions), which
 * nothing here runs.
 */
package unnamed

class IndexedAction(@JvmField val holder: Any?, @JvmField val kind: Byte)
