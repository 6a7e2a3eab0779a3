/*
 * Stand-in for Compose's MutableState under the name ScreenContentLambda reads and writes it (a
 * text field's value, an error callback): a value that can be set; a write tells [onChange], as a
 * write invalidates the composition that read the state.
 */
package unnamed

class TextState(value: Any?, private val onChange: (() -> Unit)? = null) : StateValue {
    override var value: Any? = value
        set(value) {
            field = value
            onChange?.invoke()
        }
}
