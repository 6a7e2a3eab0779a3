/*
 * Stand-in for Compose UI's PopupPositionProvider.
 */
package unnamed

interface PopupPositioner
