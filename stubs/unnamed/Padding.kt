/* Stand-in for Compose's PaddingValues. */
package unnamed

interface Padding
