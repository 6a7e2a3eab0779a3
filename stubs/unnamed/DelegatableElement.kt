/*
 * Stand-in for Compose UI's DelegatableNode, as a marker.
 */
package unnamed

interface DelegatableElement
