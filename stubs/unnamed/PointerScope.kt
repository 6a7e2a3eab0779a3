/* Stand-in for Compose's PointerInputScope, the receiver of gesture detectors. */
package unnamed

interface PointerScope
