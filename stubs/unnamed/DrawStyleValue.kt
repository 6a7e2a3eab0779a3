/* Stand-in for Compose's DrawStyle. */
package unnamed

interface DrawStyleValue
