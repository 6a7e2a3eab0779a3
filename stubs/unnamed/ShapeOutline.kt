/*
 * Stand-in for Compose UI's Outline of a shape.
 */
package unnamed

class ShapeOutline
