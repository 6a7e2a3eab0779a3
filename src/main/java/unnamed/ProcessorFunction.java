/*
 * Captures ten values and, when invoked as a two-argument function, forwards all of them unchanged
 * to z71.l together with the first argument cast to ai1 and the int from z71.p0(1), returning
 * Unit.INSTANCE.
 */
package unnamed;

public final class ProcessorFunction implements kotlin.jvm.functions.Function2 {

    public final ContentScope scope;

    public final up2 brush;

    public final StyleSpec style;

    public final SettingsSpec settings;

    public final float width;

    public final InsetSpec inset;

    public final LayerSpec layer;

    public final boolean clip;

    public final MaskSpec mask;

    public final kotlin.jvm.functions.Function1 onChanged;

    public ProcessorFunction(ContentScope scope, up2 brush, StyleSpec style, SettingsSpec settings, float width, InsetSpec inset, LayerSpec layer, boolean clip, MaskSpec mask, kotlin.jvm.functions.Function1 onChanged, int changed) {
        this.scope = scope;
        this.brush = brush;
        this.style = style;
        this.settings = settings;
        this.width = width;
        this.inset = inset;
        this.layer = layer;
        this.clip = clip;
        this.mask = mask;
        this.onChanged = onChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The second argument is only cast and null-checked by the getClass call above and is
        // otherwise ignored; the int passed on always comes from z71.p0(1).
        int i = z71.p0(1);
        z71.l(this.scope, this.brush, this.style, this.settings, this.width, this.inset, this.layer, this.clip, this.mask, this.onChanged, (ai1) obj, i);
        return kotlin.Unit.INSTANCE;
    }
}
