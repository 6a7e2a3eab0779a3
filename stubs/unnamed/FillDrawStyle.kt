/* Stand-in for Compose's Fill draw style. */
package unnamed

object FillDrawStyle : DrawStyleValue
