/*
 * A composable content block that emits one layout node. The node is a selectable surface that
 * fills the given modifier, with a touch-target size, a color computed from size and elevation,
 * the background and shape, a ripple indication and semantics. It is laid out by a top-start box
 * policy, and the contentPadding block runs inside it as its content. When the composer reports
 * nothing to do, the whole group is skipped.
 */
package unnamed;

public final class ContentSlotLambda implements Function2 {
    public final Modifier modifier;
    public final StateSource colorProvider;
    public final BackgroundSpec backgroundColor;
    public final long size;
    public final float elevation;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final boolean clip;
    public final Callback border;
    public final ContentBlock contentPadding;

    public ContentSlotLambda(Modifier modifier, StateSource colorProvider, BackgroundSpec backgroundColor, long size, float elevation, ShapeSpec shape, boolean enabled, boolean clip, Callback border, ContentBlock contentPadding) {
        this.modifier = modifier;
        this.colorProvider = colorProvider;
        this.backgroundColor = backgroundColor;
        this.size = size;
        this.elevation = elevation;
        this.shape = shape;
        this.enabled = enabled;
        this.clip = clip;
        this.border = border;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // The body runs only when shouldExecute allows it, based on the changed flags; otherwise
        // skipToGroupEnd keeps what the previous composition produced.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            DefaultValue defaults = LocalDefaults.DEFAULT;
            FillModifier fill = FillModifier.INSTANCE;
            Modifier filled = this.modifier.then(fill);
            CompositionLocalKey rippleLocal = RippleDefaults.LOCAL_CONFIG;
            ((RippleConfig) composer.consume(rippleLocal)).getClass();
            Modifier touchTarget = filled.then(TouchTargetModifier.INSTANCE);
            long surfaceColor = SurfaceHelpers.surfaceColor(this.size, this.elevation, composer);
            // The shadow is always 0, so this call only converts 0 into pixels at the current
            // density.
            float shadow = ((DensityInfo) composer.consume(UiLocals.localDensity)).toPx(0.0F);
            BackgroundSpec background = this.backgroundColor;
            Modifier surface = SurfaceHelpers.surface(touchTarget, background, surfaceColor, this.shape, shadow);
            ((RippleConfig) composer.consume(rippleLocal)).getClass();
            // The indication is built from the same background spec that was passed to the
            // surface.
            IndicationSpec indication = RippleDefaults.rippleFor(false, 0L, background, 215);
            Modifier selectable = SemanticsHelpers.wrapSemantics(SelectionModifiers.selectable(surface, this.enabled, this.colorProvider, indication, this.clip, null, this.border));
            NodeMeasurePolicy measurePolicy = BoxHelpers.boxMeasurePolicy(NodeSetters.TOP_START, true);
            // The compound key hash and the current locals are captured before the node is
            // emitted, so that they can be written onto it below.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues locals = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(composer, selectable);
            NodeSettersHolder.COMPANION.getClass();
            composer.startReusableNode();
            // When inserting, a fresh UI node is created; otherwise the node already at this
            // position is reused and only the setters below update it.
            if (composer.inserting) {
                composer.createNode(NodeConstructors.UI_NODE);
            } else {
                composer.useNode();
            }
            // The setters write the measure policy, the locals, the key hash and then the
            // modifier, and updateNodeKey runs only after the key hash is set.
            Updater.set(NodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(NodeSetters.SET_LOCALS, composer, locals);
            Integer keyHashValue = keyHash;
            Updater.set(NodeSetters.SET_KEY_HASH, composer, keyHashValue);
            Updater.updateNodeKey(composer);
            Updater.set(NodeSetters.SET_MODIFIER, composer, materialized);
            // Children are composed last, inside the node started above.
            InlineHelpers.invokeContent(0, this.contentPadding, composer, true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
