/* Stand-in for Compose's AnnotatedString, of which callers read the text. */
package unnamed

data class StyledText(@JvmField val text: String)
