/* Stand-in for Compose's Shape, as widgets pass it on. */
package unnamed

interface OutlineShape
