/*
 * Bundles the arguments of one ContentPainter.paint call so it can be invoked later as a
 * two-argument function of composer and change flags.
 */
package unnamed;

public final class CompositionWrapper
        implements BinaryFunction {
    public final ContentPainter painter;
    public final InteractionTracker dimens;
    public final UiModifier modifier;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final long color;

    /**
     * The flags argument is not stored.
     */
    public CompositionWrapper(ContentPainter painter, InteractionTracker dimens, UiModifier modifier, ShapeSpec shape, boolean enabled, long color, int flags) {
        this.painter = painter;
        this.dimens = dimens;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UiComposer comp = (UiComposer) composer;
        ((Integer) changed).intValue();
        int updated = ChangeFlags.update(196609);
        this.painter.paint(this.dimens, this.modifier, this.shape, this.enabled, this.color, comp, updated);
        return VoidResult.INSTANCE;
    }
}
