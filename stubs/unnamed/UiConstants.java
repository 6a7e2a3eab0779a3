/*
 * Stand-in for Compose layout constants under a shrunk name: the layout-node setters
 * (ComposeUiNode.SetModifier, SetMeasurePolicy, SetResolvedCompositionLocals,
 * SetCompositeKeyHash; never called here, as no node exists) and the box/row scopes whose align()
 * adds an alignment element to a modifier chain; the Center and TopStart alignments.
 */
package unnamed;

public final class UiConstants {
    public static final NodeSetter SET_MODIFIER = (node, value) -> kotlin.Unit.INSTANCE;
    public static final NodeSetter SET_MEASURE_POLICY = (node, value) -> kotlin.Unit.INSTANCE;
    public static final NodeSetter SET_LOCALS = (node, value) -> kotlin.Unit.INSTANCE;
    public static final NodeSetter SET_KEY_HASH = (node, value) -> kotlin.Unit.INSTANCE;
    public static final NodeSetter setModifier = SET_MODIFIER;
    public static final NodeSetter setPolicy = SET_MEASURE_POLICY;
    public static final NodeSetter setLocals = SET_LOCALS;
    public static final NodeSetter setKeyHash = SET_KEY_HASH;

    /** BoxScope and RowScope: align(modifier, alignment). */
    /** Alignment.CenterVertically of a row and Alignment.Start of a column; nothing is laid out. */
    public static final VerticalAlignment ROW_ALIGNMENT = new VerticalAlignment(0.0F);
    public static final Object COLUMN_ALIGNMENT = "start";
    public static final UiConstants boxScope = new UiConstants();
    public static final UiConstants start = new UiConstants();
    /** Alignment.Center and Alignment.TopStart. */
    public static final UiConstants center = new UiConstants();
    public static final UiConstants topStart = new UiConstants();

    private UiConstants() {
    }

    public UiModifier align(Modifier2 modifier, Object alignment) {
        return ((UiModifier) ModifierCompanion.INSTANCE.then(modifier)).then("align(" + alignment + ")");
    }
}
