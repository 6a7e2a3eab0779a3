/*
 * Stand-in for a node holding the outline of its shape.
 */
package unnamed

class ShapeHolder(@JvmField val outline: ShapeOutline)
