/* Stand-in for the default draw style of a styled element. */
package unnamed

object DefaultDrawStyle : DrawStyleValue
