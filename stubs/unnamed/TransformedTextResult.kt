/* Stand-in for Compose's TransformedText: the shown text. */
package unnamed

class TransformedTextResult(@JvmField val styledText: StyledText)
