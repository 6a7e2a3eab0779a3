/* Stand-in for Compose's DrawScope lambda handed to drawBehind. */
package unnamed

interface DrawCallback
