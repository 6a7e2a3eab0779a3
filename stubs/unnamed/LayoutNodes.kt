/*
 * Stand-ins for Compose UI's layout-node pieces as ScreenContentLambda's column, row and box bodies
 * name them: the node setters and factory (no node exists here, so setting records nothing), the
 * alignments, Arrangement.spacedBy, the box/column/row measure policies (nothing is measured), and
 * Modifier.onPlaced (an element on the chain) and a box's content (run as it is).
 */
package unnamed

class SetKey(private val name: String) {
    override fun toString() = name
}

object SetKeys {
    @JvmField val SetModifier = SetKey("SetMeasurePolicy")
    @JvmField val SetDensity = SetKey("SetResolvedCompositionLocals")
    @JvmField val SetHash = SetKey("SetCompositeKeyHash")
    @JvmField val SetLayout = SetKey("SetModifier")
    @JvmField val TopStart = UiConstants.topStart
    @JvmField val Start = ErrorLog(7)
    @JvmField val CenterVertically = VerticalAlignment(0.0F)
}

object NodeFactories {
    @JvmField val Constructor: Any = "LayoutNode"
}

class CompositionContext

/** Arrangement.spacedBy(space, rtlMirror, alignment). */
class SizeModifier(@JvmField val space: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: Any?)

class BoxMeasurePolicy(@JvmField val alignment: Any?, @JvmField val propagateMinConstraints: Boolean)

class ComposeLayout(@JvmField val arrangement: SizeModifier, @JvmField val alignment: Any?)

class RowLayoutResult(@JvmField val arrangement: SizeModifier, @JvmField val alignment: VerticalAlignment)

object LayoutHelpers {
    @JvmStatic
    fun layoutAlign(alignment: Any?, propagateMinConstraints: Boolean) = BoxMeasurePolicy(alignment, propagateMinConstraints)
}

object BoxHelpers {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: SizeModifier, alignment: Any?, composer: ComposeContext, changed: Int) = ComposeLayout(arrangement, alignment)
}

object RowLayout {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: SizeModifier, alignment: VerticalAlignment, composer: ComposeContext, changed: Int) =
        RowLayoutResult(arrangement, alignment)
}

object ModifierUtils {
    @JvmStatic
    fun onPlaced(modifier: Modifier2, onPlaced: ValueCallback): Modifier2 = ModifierCompanion.INSTANCE.then(modifier).then(onPlaced)

    /** A composable the first commit lacks, named only by ScreenContentLambda's restart kind 3: it shows nothing. */
    @JvmStatic
    fun Surface(modifier: Modifier2, override: SurfaceOverride, content: ComposeCallback, composer: ComposeContext, changed: Int) {
    }
}

object ScaffoldHelpers {
    /** A box's content, run in the box's scope. */
    @JvmStatic
    fun Content(changed: Int, content: ComposeCallback, composer: ComposeContext, isNode: Boolean) = ComposeContext.runContent(content, composer)
}
