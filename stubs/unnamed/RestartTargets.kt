/*
 * Stand-ins for the composables and state types that only ScreenContentLambda's restart kinds
 * (0, 1, 3-13, 15-17, 21, 27 and the default) name: the first commit lacks them and nothing builds
 * those kinds (the composer stand-in keeps no restart block), so each composable here shows
 * nothing and each type carries nothing; and FlowRow (ArrangedRow, kind 14's link row), which
 * runs its content.
 */
package unnamed

class ShapeState
class SurfaceOverride
class FieldGroup
class ListEntries
class ItemPainter
class MenuInfo
class ButtonColors
class Thumbnail
class CardState
class ProgressState
class FilterState
class PageState
class ListState

object NavHelpers {
    @JvmStatic
    fun ScrollFrame(state: ScrollState, onScroll: ValueCallback, content: ComposeScope, composer: ComposeContext, changed: Int) {
    }
}

object Styles {
    /** The first slot kind 18 gives the top bar: a ComposableSingletons lambda of the first commit's that is missing. */
    @JvmField val headerContent: Any? = null

    @JvmStatic
    fun Render(onClick: ComposeScope, state: ShapeState, content: ComposeCallback, composer: ComposeContext, changed: Int) {
    }
}

object FormFields {
    @JvmStatic
    fun TextField(group: FieldGroup, entries: ListEntries, painter: ItemPainter, composer: ComposeContext, changed: Int) {
    }

    @JvmStatic
    fun Dialog(label: String, menu: MenuInfo, onSelect: ValueCallback, composer: ComposeContext, changed: Int) {
    }

    @JvmStatic
    fun Button(label: String, onClick: ClickHandler, painter: ItemPainter, composer: ComposeContext, changed: Int) {
    }
}

object ExportHelpers {
    @JvmStatic
    fun ExportButton(onClick: ComposeScope, controller: KnockController, viewModel: BackupViewModel, composer: ComposeContext, changed: Int) {
    }
}

object ImageHelpers {
    @JvmStatic
    fun ImageCard(description: String, onClick: ComposeScope, onLongClick: ComposeScope, composer: ComposeContext, changed: Int) {
    }
}

object ComposeHelpers2 {
    @JvmStatic
    fun ProvideItem(modifier: Modifier2, state: ProgressState, content: ComposeCallback, composer: ComposeContext, changed: Int) {
    }

    /** FlowRow(modifier, horizontalArrangement, ...): its content runs; nothing is laid out. */
    @JvmStatic
    fun ArrangedRow(
        modifier: Any?, horizontalArrangement: SizeModifier, verticalArrangement: Any?, itemVerticalAlignment: Any?, maxItemsInEachRow: Int,
        maxLines: Int, content: Any?, composer: ComposeContext, changed: Int, defaults: Int,
    ) = ComposeContext.runContent(content, composer)
}

object ListTile {
    @JvmStatic
    fun FilterRow(label: String, state: FilterState, onClick: ComposeScope, composer: ComposeContext, changed: Int) {
    }
}

object ContentState {
    @JvmStatic
    fun ContentHost(layout: ComposeFunction, content: ComposeCallback, viewModel: ScopedViewModel, composer: ComposeContext, changed: Int) {
    }
}
