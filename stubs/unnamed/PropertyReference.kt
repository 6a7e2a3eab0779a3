/*
 * Stand-in for Kotlin's KProperty reference.
 */
package unnamed

class PropertyReference
