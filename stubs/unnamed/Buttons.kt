/*
 * Stand-in for Compose material3 buttons: an IconButton (offers its onClick to the composer as an
 * action and runs its content) and a labelled Switch row (shows its label and description and
 * offers the toggle as an action). Nothing is drawn.
 */
package unnamed

object Buttons {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun iconButton(
        onClick: Any, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, shape: Any?,
        border: Any?, content: Any?, composer: ComposeContext, changed: Int, defaults: Int,
    ) {
        composer.action("iconButton#" + composer.actions.size) { (onClick as Function0<Any?>).invoke() }
        (content as? Function2<Any?, Any?, Any?>)?.invoke(composer, 0)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun labeledSwitch(
        label: String, checked: Boolean, onCheckedChange: Any?, modifier: Any?, description: String?,
        enabled: Boolean, composer: ComposeContext, changed: Int, defaults: Int,
    ) {
        composer.text(label)
        if (description != null) composer.text(description)
        if (onCheckedChange != null) {
            composer.action(label) { (onCheckedChange as Function1<Any?, Any?>).invoke(!checked) }
        }
    }
}
