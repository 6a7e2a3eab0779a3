/*
 * Emits a clickable surface box. When the change mask says to run, it builds a modifier chain from
 * the given modifier, a surface marker, the resolved colour, shape, stroke and a pixel radius,
 * then makes it clickable with a ripple indication. It then emits a layout node with a box measure
 * policy and writes the content into it. Otherwise it skips the group.
 */
package unnamed;

public final class ContentFrame implements TwoArgFunction {

    public final InteractionTracker colors;
    public final ShapeSpec shape;
    public final long backgroundColor;
    public final float elevation;
    public final NoArgFunction border;
    public final float radius;
    public final ComposableBlock content;
    public final StrokeSpec alignment;
    public final boolean enabled;
    public final UiModifier modifier;

    public ContentFrame(UiModifier modifier, InteractionTracker colors, ShapeSpec shape, long backgroundColor, float elevation, StrokeSpec alignment, boolean enabled, NoArgFunction border, float radius, ComposableBlock content) {
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.elevation = elevation;
        this.alignment = alignment;
        this.enabled = enabled;
        this.border = border;
        this.radius = radius;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        UiComposer composer = (UiComposer) composerObject;
        int mask = ((Integer) changed).intValue();
        if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
            StaticLocal contentLocal = SurfaceLocals.CONTENT_LOCAL;
            UiModifier markedModifier = this.modifier.then(SurfaceMarker.INSTANCE);
            DynamicLocal rippleLocal = RippleSupport.LOCAL_RIPPLE_CONFIG;
            composer.consume(rippleLocal);

            UiModifier baseModifier = markedModifier.then(BaseModifier.EMPTY);
            // The colour is resolved through the composer from the background colour and the
            // elevation together.
            long surfaceColor = SurfaceSupport.resolveColor(this.backgroundColor, this.elevation, composer);
            // The radius is converted to pixels with the current density before it reaches the
            // surface modifier.
            float radiusPx = ((DensityScale) composer.consume(PlatformLocals.LOCAL_DENSITY)).toPixels(this.radius);
            UiModifier surfaceModifier = SurfaceSupport.surface(baseModifier, this.shape, surfaceColor, this.alignment, radiusPx);
            composer.consume(rippleLocal);
            
            IndicationSpec indication = RippleSupport.createIndication(false, 0L, this.shape, 215);
            // Clickable is applied after the surface, and the container marker goes last, around
            // both.
            UiModifier clickableModifier = SemanticsSupport.markContainer(ClickSupport.clickable(surfaceModifier, this.colors, indication, this.enabled, null, this.border, 24));
            LayoutPolicy boxPolicy = BoxSupport.measurePolicy(LayoutKeys.DEFAULT_ALIGNMENT, true);
            // The long compound key hash is folded to an int for the key-hash setter.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            UiModifier materialized = ModifierSupport.materialize(composer, clickableModifier);
            // These node steps must run in order: start the node, create it when inserting or
            // reuse the existing one, then set the policy, locals, key hash and modifier before
            // the content.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutKeys.SET_MEASURE_POLICY, composer, boxPolicy);
            NodeUpdater.set(LayoutKeys.SET_LOCALS, composer, localMap);
            Integer keyHashValue = Integer.valueOf(keyHash);
            NodeUpdater.set(LayoutKeys.SET_KEY_HASH, composer, keyHashValue);
            NodeUpdater.prepare(composer);
            NodeUpdater.set(LayoutKeys.SET_MODIFIER, composer, materialized);
            CommonSupport.emitContent(0, this.content, composer, true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
