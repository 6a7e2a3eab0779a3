/* Stand-in for Material3's TextFieldImpl decoration box: nothing is laid out or drawn here. */
package unnamed

object DecorationBoxes {
    @JvmStatic
    fun decorationBox(
        text: String, innerTextField: ComposableFn?, type: DecorationType, label: ComposableBlock?, trailingIcon: ComposableFn?,
        supportingText: ComposableFn?, singleLine: Boolean, enabled: Boolean, interactions: Interactions?, padding: Padding,
        colors: InputFieldColors, container: ComposableBlock?, composer: ComposeContext, changed: Int, changed1: Int
    ) {}
}
