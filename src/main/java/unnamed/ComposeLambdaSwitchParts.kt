package unnamed

/*
 * The types and lambdas that ComposeLambdaSwitch's section bodies take. Mode 3 (the editor's
 * OpenPGP key row) and mode 5 (dropdown items of strings) are the editor's; modes 0-2, 4 and the
 * default have no screen that builds them, so their states and rows are in their plainest form.
 */

class RefreshState(@JvmField val refreshing: Boolean)

class ItemsState(@JvmField val items: List<Any?>)

class PanelState(@JvmField val expanded: Boolean, @JvmField val visible: Boolean)

class ToggleState(@JvmField val enabled: Boolean, @JvmField val collapsed: Boolean)

class OptionsState(@JvmField val options: List<Any?>)

/** The options of a dropdown and the label each shows. */
class OptionList(@JvmField val items: List<Any?>, @JvmField val labelOf: (Any?) -> String)

/** Whether a dropdown is expanded. */
class MenuState(@JvmField var expanded: Boolean)

object SectionRows {
    @JvmStatic
    fun headerRow(state: SectionState, body: UnaryCallback, composer: UiComposer, changed: Int) {
    }

    @JvmStatic
    fun optionsRow(state: SectionState, body: UnaryCallback, composer: UiComposer, changed: Int) {
    }

    @JvmStatic
    fun detailsRow(details: Any?, items: ItemsState, composer: UiComposer, changed: Int) {
    }
}

object PanelRows {
    @JvmStatic
    fun modeRow(panel: PanelState, body: UnaryCallback, composer: UiComposer, changed: Int) {
    }

    @JvmStatic
    fun extraRow(panel: PanelState, body: UnaryCallback, composer: UiComposer, changed: Int) {
    }
}

object Mapping {
    @JvmStatic
    fun header(state: ToggleState, body: UnaryCallback, composer: UiComposer, changed: Int) {
    }

    @JvmStatic
    fun options(options: OptionsState, enabled: Boolean, composer: UiComposer, changed: Int) {
    }

    @JvmStatic
    fun footer(collapsed: Boolean, onClick: ComposeScope, composer: UiComposer, changed: Int) {
    }
}

/** A switch's change handed to the section's callback (kind 0). */
class CallbackAdapter(private val body: UnaryCallback, kind: Byte) : UnaryCallback {
    override fun invoke(value: Any?): Any? = body.invoke(value)
}

/** The panel's switches (kind 4: expanded, kind 5: visible): the panel with the new value, to the callback. */
class PanelCallback(private val kind: Byte, private val panel: PanelState, private val body: UnaryCallback) : UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val on = value as Boolean
        return body.invoke(if (kind.toInt() == 4) PanelState(on, panel.visible) else PanelState(panel.expanded, on))
    }
}

/** The panel's content while expanded (kind 0) or collapsed (kind 1): nothing beyond its rows. */
class PanelContent(kind: Byte, panel: PanelState, body: UnaryCallback) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}

/** A dropdown item's text: the option's label (kind 26). */
class ItemContent(private val holder: OptionList, private val item: Any?, kind: Byte) : ComposeFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        TextViews.text(holder.labelOf(item), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer as ComposeContext, 0, 0, 131070)
}

/** A dropdown item's text: the string itself (kind 16). */
class LabelContent(private val item: String, kind: Byte) : ComposeFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        TextViews.text(item, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer as ComposeContext, 0, 0, 131070)
}

/** A dropdown item's click (kinds 13 and 14): the menu closes and the item goes to the callback. */
class ItemCallback(private val body: UnaryCallback, private val item: Any?, private val menu: MenuState, kind: Byte) : ComposeScope {
    override fun invoke(): Any? {
        menu.expanded = false
        return body.invoke(item)
    }
}

/** The footer's click (kind 22): the callback with no value. */
class ClickCallback(private val body: UnaryCallback, kind: Byte) : ComposeScope {
    override fun invoke(): Any? = body.invoke(null)
}
