/* Stand-in for Compose's VisualTransformation: the text as shown. */
package unnamed

fun interface TextTransformation {
    fun filter(text: StyledText): TransformedTextResult
}
